/*
 * Adds three image-restore booleans to the virtual-machine options, each with a getter and setter.
 * All three start false, so a new object, or one unmarshalled with these elements absent, powers
 * nothing on, reconnects no NIC and deletes no disks.
 */
package com.emc.nw.model.restore.options;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 类ImageRestoreOptions.java的实现描述：image类型恢复的时候设置的参数
 * 
 */
@XmlRootElement
public class ImageRestoreOptions extends VirtualMachineRestoreOptions {
	
    //表示是否恢复后就打开虚拟机
    private boolean powerOnVm = false;
    //是否重新连接网卡
    private boolean reconnectNic;
    //恢复过程遇到配置不匹配时是否删除硬盘
    private boolean deleteDiskOnConfigMistach = false;

    public boolean isPowerOnVm() {
        return powerOnVm;
    }

    /**
     * Returns false unless set, because the field has no initializer and takes the Java default.
     */
    public boolean isReconnectNic() {
        return reconnectNic;
    }

    public boolean isDeleteDiskOnConfigMistach() {
        return deleteDiskOnConfigMistach;
    }

    public void setPowerOnVm(boolean powerOnVm) {
        this.powerOnVm = powerOnVm;
    }

    public void setReconnectNic(boolean reconnectNic) {
        this.reconnectNic = reconnectNic;
    }

    public void setDeleteDiskOnConfigMistach(boolean deleteDiskOnConfigMistach) {
        this.deleteDiskOnConfigMistach = deleteDiskOnConfigMistach;
    }
}
