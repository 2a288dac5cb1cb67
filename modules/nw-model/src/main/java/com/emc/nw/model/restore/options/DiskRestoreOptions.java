/*
 * Adds an integer disk key to the virtual-machine restore options. The key defaults to 0 and is
 * never checked.
 */
package com.emc.nw.model.restore.options;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 类DiskRestoreOptions.java的实现描述：用于恢复虚拟机的硬盘
 * 
 */
@XmlRootElement
public class DiskRestoreOptions extends VirtualMachineRestoreOptions {

    private int diskKey;

    public int getDiskKey() {
        return diskKey;
    }

    public void setDiskKey(int diskKey) {
        this.diskKey = diskKey;
    }
}
