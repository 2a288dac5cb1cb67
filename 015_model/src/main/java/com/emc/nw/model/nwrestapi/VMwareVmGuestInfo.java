/*
 * Carries guest login details for the target VM, an admin and a regular user id with their
 * passwords, plus two flags for installing and uninstalling the app agent, bound to JSON by
 * Jackson with unknown properties ignored.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/*
"vmGuestLogin": {
            "installAppAgent": false,
            "targetVmAdminUserId": "<string>",
            "targetVmAdminUserPassword": "<string>",
            "targetVmUserId": "<string>",
            "targetVmUserPassword": "<string>",
            "uninstallAppAgent": false
          }
*/
@JsonIgnoreProperties(ignoreUnknown = true)
public class VMwareVmGuestInfo {

    /**
     * Needed by Jackson to create the object before it sets fields.
     */
    public VMwareVmGuestInfo() {
    }

    /**
     * Both agent flags are primitives, so either one missing from the JSON reads as false; nothing
     * here stops both from being true at once.
     */
    @JsonProperty("installAppAgent")
    private boolean installAppAgent;

    @JsonProperty("targetVmAdminUserId")
    private String targetVmAdminUserId;

    /**
     * Passwords are stored and returned as given, as plain String values.
     */
    @JsonProperty("targetVmAdminUserPassword")
    private String targetVmAdminUserPassword;

    @JsonProperty("targetVmUserId")
    private String targetVmUserId;

    @JsonProperty("targetVmUserPassword")
    private String targetVmUserPassword;

    @JsonProperty("uninstallAppAgent")
    private boolean uninstallAppAgent;

    /**
     * Named with the is prefix, so Jackson also sees this getter as the installAppAgent property,
     * the same name the field carries.
     */
    public boolean isInstallAppAgent() {
        return this.installAppAgent;
    }

    public void setInstallAppAgent(boolean installAppAgent) {
        this.installAppAgent = installAppAgent;
    }

    public String getTargetVmAdminUserId() {
        return this.targetVmAdminUserId;
    }

    public void setTargetVmAdminUserId(String targetVmAdminUserId) {
        this.targetVmAdminUserId = targetVmAdminUserId;
    }

    public String getTargetVmAdminUserPassword() {
        return this.targetVmAdminUserPassword;
    }

    public void setTargetVmAdminUserPassword(String targetVmAdminUserPassword) {
        this.targetVmAdminUserPassword = targetVmAdminUserPassword;
    }

    public String getTargetVmUserId() {
        return this.targetVmUserId;
    }

    public void setTargetVmUserId(String targetVmUserId) {
        this.targetVmUserId = targetVmUserId;
    }

    public String getTargetVmUserPassword() {
        return this.targetVmUserPassword;
    }

    public void setTargetVmUserPassword(String targetVmUserPassword) {
        this.targetVmUserPassword = targetVmUserPassword;
    }

    public boolean isUninstallAppAgent() {
        return this.uninstallAppAgent;
    }

    public void setUninstallAppAgent(boolean uninstallAppAgent) {
        this.uninstallAppAgent = uninstallAppAgent;
    }
}
