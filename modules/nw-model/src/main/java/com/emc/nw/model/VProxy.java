/*
 * Holds a proxy's registration settings (host, port, credentials, session limits, flags,
 * datastores and vCenter host) as a standalone JAXB bean. It does not extend VMBaseObject and
 * defines no equals, so instances compare by Object identity.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement 
public class VProxy {
	
	private String comment;
	/**
	 * A single String rather than a list; any separator format is left to callers.
	 */
	private String datastores;
	private boolean enabled;
	private boolean encryptNbdSessions;
	private boolean forceRegister;
	private String hostname;
	/**
	 * Session limits and the port are longs with no range checks and read 0 until set.
	 */
	private long maxHotaddSessions;
	private long maxNbdSessions;
	/**
	 * Stored as given and returned by getPassword, so default JAXB marshalling includes it with
	 * the other properties.
	 */
	private String password;
	private String resourceId;
	private String username;
	private String version;
	private String vCenterHostname;
	private long vproxyPort;

	public VProxy() {
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getDatastores() {
		return datastores;
	}

	public void setDatastores(String datastores) {
		this.datastores = datastores;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEncryptNbdSessions() {
		return encryptNbdSessions;
	}

	public void setEncryptNbdSessions(boolean encryptNbdSessions) {
		this.encryptNbdSessions = encryptNbdSessions;
	}

	public boolean isForceRegister() {
		return forceRegister;
	}

	public void setForceRegister(boolean forceRegister) {
		this.forceRegister = forceRegister;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public long getMaxHotaddSessions() {
		return maxHotaddSessions;
	}

	public void setMaxHotaddSessions(long maxHotaddSessions) {
		this.maxHotaddSessions = maxHotaddSessions;
	}

	public long getMaxNbdSessions() {
		return maxNbdSessions;
	}

	public void setMaxNbdSessions(long maxNbdSessions) {
		this.maxNbdSessions = maxNbdSessions;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * java.beans.Introspector.decapitalize leaves VCenterHostname unchanged because its first two
	 * letters are uppercase, so the bean property keeps that capitalised name.
	 */
	public String getVCenterHostname() {
		return vCenterHostname;
	}

	public void setVCenterHostname(String vCenterHostname) {
		this.vCenterHostname = vCenterHostname;
	}

	public long getVproxyPort() {
		return vproxyPort;
	}

	public void setVproxyPort(long vproxyPort) {
		this.vproxyPort = vproxyPort;
	}

}
