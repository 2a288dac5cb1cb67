/*
 * Jackson-bound guest login details for the target VM: admin and user ids with passwords, plus
 * flags asking for the application agent to be installed or uninstalled. The two flags are
 * independent primitive booleans, so nothing in the class stops both from being true at once.
 */
package com.emc.nw.model.nwrestapi;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VMwareVmGuestInfo {
    /**
     * Missing flags read as false, since primitive booleans default to false.
     */
    @JsonProperty("installAppAgent")
    private boolean installAppAgent;
    @JsonProperty("targetVmAdminUserId")
    private String targetVmAdminUserId;
    /**
     * Passwords are ordinary String properties with public getters, so they appear in any JSON
     * that Jackson writes from this object.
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
	 * The is-prefixed getter still maps to the installAppAgent property under the bean rules for
	 * boolean getters.
	 */
	public boolean isInstallAppAgent() {
		return installAppAgent;
	}
	public void setInstallAppAgent(boolean installAppAgent) {
		this.installAppAgent = installAppAgent;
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
	public String getTargetVmUserId() {
		return targetVmUserId;
	}
	public void setTargetVmUserId(String targetVmUserId) {
		this.targetVmUserId = targetVmUserId;
	}
	public String getTargetVmUserPassword() {
		return targetVmUserPassword;
	}
	public void setTargetVmUserPassword(String targetVmUserPassword) {
		this.targetVmUserPassword = targetVmUserPassword;
	}
	public boolean isUninstallAppAgent() {
		return uninstallAppAgent;
	}
	public void setUninstallAppAgent(boolean uninstallAppAgent) {
		this.uninstallAppAgent = uninstallAppAgent;
	}
	

}
