/*
 * Names a virtual machine by display name and managed-object id, together with a user name and
 * password, all read from JSON under capitalized keys; keys not listed here are ignored during
 * parsing.
 */
package com.emc.nw.model.vproxyapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TargetVm {

	@JsonProperty("VmName")
	private String VmName;
	@JsonProperty("MorefId")
	private String MorefId;
	@JsonProperty("UserName")
	private String UserName;
	/**
	 * This is stored as the plain string taken from the JSON, with no further handling in this
	 * class.
	 */
	@JsonProperty("UserPassword")
	private String UserPassword;
	
	public String getVmName() {
		return VmName;
	}
	public void setVmName(String VmName) {
		this.VmName = VmName;
	}
	public String getMorefId() {
		return MorefId;
	}
	public void setMorefId(String MorefId) {
		this.MorefId = MorefId;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String UserName) {
		this.UserName = UserName;
	}
	public String getUserPassword() {
		return UserPassword;
	}
	public void setUserPassword(String UserPassword) {
		this.UserPassword = UserPassword;
	}
}
