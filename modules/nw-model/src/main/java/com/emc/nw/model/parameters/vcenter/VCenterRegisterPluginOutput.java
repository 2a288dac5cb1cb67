/*
 * Result of plug-in registration: whether the plug-in is now registered with the vCenter.
 */
package com.emc.nw.model.parameters.vcenter;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VCenterRegisterPluginOutput {

    private boolean registered;

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }
}
