/*
 * Holds the options of one redeployment request as a JAXB root element, each bound through a
 * getter and setter pair with values stored unchanged.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VProxyRedeployment {

	/**
	 * The boolean defaults to false, and debugLevel and timeoutInMins default to 0 when never set;
	 * nothing here checks that the timeout is positive.
	 */
	private boolean adminPasswordAsRoot;
	private String comments;
	private int debugLevel;
	private String hostName;
	/**
	 * Kept as a plain String and, like every other property with a public getter and setter,
	 * included when the object is marshalled.
	 */
	private String rootPassword;
	private int timeoutInMins;

	public boolean isAdminPasswordAsRoot() {
		return this.adminPasswordAsRoot;
	}

	public void setAdminPasswordAsRoot(boolean adminPasswordAsRoot) {
		this.adminPasswordAsRoot = adminPasswordAsRoot;
	}

	public String getComments() {
		return this.comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public int getDebugLevel() {
		return this.debugLevel;
	}

	public void setDebugLevel(int debugLevel) {
		this.debugLevel = debugLevel;
	}

	public String getHostName() {
		return this.hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getRootPassword() {
		return this.rootPassword;
	}

	public void setRootPassword(String rootPassword) {
		this.rootPassword = rootPassword;
	}

	public int getTimeoutInMins() {
		return this.timeoutInMins;
	}

	public void setTimeoutInMins(int timeoutInMins) {
		this.timeoutInMins = timeoutInMins;
	}

}
