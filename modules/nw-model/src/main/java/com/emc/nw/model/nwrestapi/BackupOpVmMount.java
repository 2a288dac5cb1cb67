/*
 * Carries the settings of a VM mount request as a plain bean that both JAXB and Jackson map. JAXB
 * reads and writes the fields directly (field access) in the propOrder sequence, while Jackson
 * uses the JsonProperty names, which match the field names. The getters and setters only read and
 * write the fields, with no checks or defaults, and no field depends on another.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * <p>Java class for backupOpVmMount complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "backupOpVmMount", propOrder = {
    "targetVCenterHostname",
    "targetVmMoref",
        "targetVmName",
    "targetVmUserId",
    "targetVmUserPassword",
    "installFlrAgent",
    "targetVmAdminUserId",
    "targetVmAdminUserPassword",
    "uninstallFlrAgent"
})
public class BackupOpVmMount {

    // required = true marks this element as mandatory in the XML schema the type describes, as it
    // does for the next four string fields.
    @JsonProperty("targetVCenterHostname")
    @XmlElement(required = true)
    protected String targetVCenterHostname;
    @JsonProperty("targetVmMoref")
    @XmlElement(required = true)
    protected String targetVmMoref;
        @XmlElement(required = true)
        @JsonProperty("targetVmName")
        protected String targetVmName;
    @JsonProperty("targetVmUserId")
    @XmlElement(required = true)
    protected String targetVmUserId;
    @JsonProperty("targetVmUserPassword")
    @XmlElement(required = true)
    protected String targetVmUserPassword;
    // A primitive boolean, so it reads false when neither XML nor JSON supplies it and can never
    // be null, unlike the string fields.
    @JsonProperty("installFlrAgent")
    protected boolean installFlrAgent;
    // Has no XmlElement required flag, unlike the first five fields, so the element is optional
    // and the field stays null when it is absent.
    @JsonProperty("targetVmAdminUserId")
    protected String targetVmAdminUserId;
    @JsonProperty("targetVmAdminUserPassword")
    protected String targetVmAdminUserPassword;
    @JsonProperty("uninstallFlrAgent")
    protected boolean uninstallFlrAgent;

    /*
     * Gets the value of the TargetVCenterHostname property.
     */
    public String getTargetVCenterHostname() {
        return targetVCenterHostname;
    }

    public void setTargetVCenterHostname(String value) {
        this.targetVCenterHostname = value;
    }

    public String getTargetVmMoref() {
        return targetVmMoref;
    }

    public void setTargetVmMoref(String value) {
        this.targetVmMoref = value;
    }

    public String getTargetVmName() {
        return targetVmName;
    }

    public void setTargetVmName(String value) {
        this.targetVmName = value;
    }

    public String getTargetVmUserId() {
        return targetVmUserId;
    }

    public void setTargetVmUserId(String value) {
        this.targetVmUserId = value;
    }

    public String getTargetVmUserPassword() {
        return targetVmUserPassword;
    }

    public void setTargetVmUserPassword(String value) {
        this.targetVmUserPassword = value;
    }

    // The is prefix follows the bean convention for primitive boolean properties.
    public boolean isInstallFlrAgent() {
        return installFlrAgent;
    }

    public void setInstallFlrAgent(boolean installFlrAgent) {
        this.installFlrAgent = installFlrAgent;
    }

    public String getTargetVmAdminUserId() {
        return targetVmAdminUserId;
    }

    public void setTargetVmAdminUserId(String targetVmAdminUserId) {
        this.targetVmAdminUserId = targetVmAdminUserId;
    }

    public String getTargetVmAdminUserPassword() {
        return targetVmAdminUserPassword;
    }

    public void setTargetVmAdminUserPassword(String targetVmAdminUserPassword) {
        this.targetVmAdminUserPassword = targetVmAdminUserPassword;
    }

    public boolean isUninstallFlrAgent() {
        return uninstallFlrAgent;
    }

    public void setUninstallFlrAgent(boolean uninstallFlrAgent) {
        this.uninstallFlrAgent = uninstallFlrAgent;
    }
}
