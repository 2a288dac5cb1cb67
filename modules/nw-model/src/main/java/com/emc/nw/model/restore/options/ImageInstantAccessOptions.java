/*
 * Adds instant-access settings to the virtual-machine restore options. powerOnVm defaults to false
 * and reconnectNic defaults to true, whereas ImageRestoreOptions starts its reconnectNic at false.
 */
package com.emc.nw.model.restore.options;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 类ImageInstantAccessOptions.java的实现描述：即时访问vm
 * 
 */
@XmlRootElement
public class ImageInstantAccessOptions extends VirtualMachineRestoreOptions {

    private boolean powerOnVm = false;
    private boolean reconnectNic = true;

    public boolean isPowerOnVm() {
        return powerOnVm;
    }

    public boolean isReconnectNic() {
        return reconnectNic;
    }

    public void setPowerOnVm(boolean powerOnVm) {
        this.powerOnVm = powerOnVm;
    }

    public void setReconnectNic(boolean reconnectNic) {
        this.reconnectNic = reconnectNic;
    }

}
