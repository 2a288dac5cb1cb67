/*
 * Guest-level settings for a target VM: flags to install or uninstall an application agent and two
 * sets of credentials, an admin user and a regular user, each an ID and password pair. As a root
 * element it can be sent as a whole message as well as nested. Each property is bound on its own;
 * the class holds no rule linking an ID to its password or the install flag to the uninstall flag.
 */
package com.emc.nw.webapi.xml;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "vmwareVmGuestInfo", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "VMwareVmGuestInfo", namespace = "urn:com.emc.nw.restapi")
public class XmlVMwareVmGuestInfo {
    /**
     * Boolean wrapper, so null means the element was absent, distinct from false; the same holds
     * for uninstallAppAgent.
     */
    private Boolean installAppAgent;
    
    /**
     * The admin pair here and the regular-user pair below are set and read separately.
     */
    private String targetVmAdminUserId;
    private String targetVmAdminUserPassword;
    
    private String targetVmUserId;
    private String targetVmUserPassword;
    
    private Boolean uninstallAppAgent;
    
    @XmlElement(name = "installAppAgent")
    public Boolean getInstallAppAgent() {
        return this.installAppAgent;
    }
    
    public void setInstallAppAgent(Boolean installAppAgent) {
        this.installAppAgent = installAppAgent;
    }

    @XmlElement(name = "targetVmAdminUserId")
    public String getTargetVmAdminUserId() {
        return targetVmAdminUserId;
    }

    public void setTargetVmAdminUserId(String targetVmAdminUserId) {
        this.targetVmAdminUserId = targetVmAdminUserId;
    }

    @XmlElement(name = "targetVmAdminUserPassword")
    public String getTargetVmAdminUserPassword() {
        return targetVmAdminUserPassword;
    }

    public void setTargetVmAdminUserPassword(String targetVmAdminUserPassword) {
        this.targetVmAdminUserPassword = targetVmAdminUserPassword;
    }

    @XmlElement(name = "targetVmUserId")
    public String getTargetVmUserId() {
        return targetVmUserId;
    }

    public void setTargetVmUserId(String targetVmUserId) {
        this.targetVmUserId = targetVmUserId;
    }

    @XmlElement(name = "targetVmUserPassword")
    public String getTargetVmUserPassword() {
        return targetVmUserPassword;
    }

    public void setTargetVmUserPassword(String targetVmUserPassword) {
        this.targetVmUserPassword = targetVmUserPassword;
    }

    @XmlElement(name = "uninstallAppAgent")
    public Boolean getUninstallAppAgent() {
        return this.uninstallAppAgent;
    }
    
    public void setUninstallAppAgent(Boolean uninstallAppAgent) {
        this.uninstallAppAgent = uninstallAppAgent;
    }
}
