/*
 * Holds the connection details for a management server as read from JSON: host name, TCP port,
 * credentials, a certificate thumbprint and a hypervisor mode string. Each value is stored as
 * given, with no defaults, checks or derived values, and unknown JSON keys are ignored.
 */
package com.emc.nw.model.vproxyapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class VCenter {
	
	@JsonProperty("HostName")
	private String HostName;
	/**
	 * This is kept as a long with no range check, and a missing key leaves it at 0.
	 */
	@JsonProperty("TcpPort")
	private long TcpPort;
	@JsonProperty("UserName")
	private String UserName;
	@JsonProperty("UserPassword")
	private String UserPassword;
	/**
	 * This is stored as an opaque string, and no format is enforced here.
	 */
	@JsonProperty("ThumbPrint")
	private String ThumbPrint;
	@JsonProperty("HypervisorMode")
	private String HypervisorMode;
	
	public String getHostName() {
		return HostName;
	}
	public void setHostName(String HostName) {
		this.HostName = HostName;
	}
	public long getTcpPort() {
		return TcpPort;
	}
	public void setTcpPort(long TcpPort) {
		this.TcpPort = TcpPort;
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
	public String getThumbPrint() {
		return ThumbPrint;
	}
	public void setThumbPrint(String ThumbPrint) {
		this.ThumbPrint = ThumbPrint;
	}
	public String getHypervisorMode() {
		return HypervisorMode;
	}
	public void setHypervisorMode(String HypervisorMode) {
		this.HypervisorMode = HypervisorMode;
	}

}
