/*
 * Adds a VM overwrite flag, false by default, to RestoreOptions. @XmlSeeAlso lists the disk, image
 * and instant-access subclasses, so a JAXB context built from this type also knows all three.
 */
package com.emc.nw.model.restore.options;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * 类VirtualMachineRestoreOptions.java的实现描述:恢复vm,disk
 * 
 */
@XmlRootElement
@XmlSeeAlso({DiskRestoreOptions.class, ImageRestoreOptions.class, ImageInstantAccessOptions.class})
public class VirtualMachineRestoreOptions extends RestoreOptions {
	
    //是否覆盖已存在的虚拟机进行恢复
    private boolean vmOverwrite = false;

    public boolean isVmOverwrite() {
        return vmOverwrite;
    }

    public void setVmOverwrite(boolean vmOverwrite) {
        this.vmOverwrite = vmOverwrite;
    }
}
