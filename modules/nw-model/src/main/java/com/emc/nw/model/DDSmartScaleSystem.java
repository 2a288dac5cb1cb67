/*
 * Describes a DD smart scale system as an XML root: its name and msu name with a mobile storage
 * unit state, a comment, a storage node, network groups, a system pool and data access IPs,
 * data-access credentials, a management host with its own credentials, certificate and port, a
 * device list, and two password-change flags. No accessor validates or copies anything, so the
 * object holds exactly what was last set.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement
public class DDSmartScaleSystem {
	private String name;
	private String msuName;
	private String mobileStorageUnitState;
	private String comment;
	private String storageNode;

	/**
	 * List fields keep the reference given to the setter, and the getter returns it unchanged, so
	 * one list may be shared with the caller; lists that were never set read null, not empty.
	 */
	private List<String> networkGroups;

	private String systemPool;
	private List<String> dataAccessIPs;
	private String user;
	private String password;
	
	private String managementHost;
	private String managementUser;
	private String managementPassword;
	private String managementCertificate;
	/**
	 * The port is an Integer rather than an int, so null can mark an unset port apart from 0;
	 * unboxing it into an int while it is null throws NullPointerException.
	 */
	private Integer managementPort;
	private List<String> ddSSDevices;
	
	/**
	 * Both change flags are primitive and start false; nothing here ties either flag to whether a
	 * password field holds a value.
	 */
	private boolean managementPwdChange;
	private boolean pwdChange;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMsuName() {
		return msuName;
	}

	public void setMsuName(String msuName) {
		this.msuName = msuName;
	}

	public String getMobileStorageUnitState() {
		return mobileStorageUnitState;
	}

	public void setMobileStorageUnitState(String mobileStorageUnitState) {
		this.mobileStorageUnitState = mobileStorageUnitState;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getStorageNode() {
		return storageNode;
	}

	public void setStorageNode(String storageNode) {
		this.storageNode = storageNode;
	}

	public String getSystemPool() {
		return systemPool;
	}

	public void setSystemPool(String systemPool) {
		this.systemPool = systemPool;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getManagementHost() {
		return managementHost;
	}

	public void setManagementHost(String managementHost) {
		this.managementHost = managementHost;
	}

	public String getManagementUser() {
		return managementUser;
	}

	public void setManagementUser(String managementUser) {
		this.managementUser = managementUser;
	}

	public String getManagementPassword() {
		return managementPassword;
	}

	public void setManagementPassword(String managementPassword) {
		this.managementPassword = managementPassword;
	}

	public String getManagementCertificate() {
		return managementCertificate;
	}

	public void setManagementCertificate(String managementCertificate) {
		this.managementCertificate = managementCertificate;
	}

	public Integer getManagementPort() {
		return managementPort;
	}

	public void setManagementPort(Integer managementPort) {
		this.managementPort = managementPort;
	}

	public List<String> getDdSSDevices() {
		return ddSSDevices;
	}

	public void setDdSSDevices(List<String> ddSSDevices) {
		this.ddSSDevices = ddSSDevices;
	}
	
	public boolean isManagementPwdChange() {
		return managementPwdChange;
	}

	public void setManagementPwdChange(boolean managementPwdChange) {
		this.managementPwdChange = managementPwdChange;
	}

	public boolean isPwdChange() {
		return pwdChange;
	}

	public void setPwdChange(boolean pwdChange) {
		this.pwdChange = pwdChange;
	}

	public List<String> getNetworkGroups() {
		return networkGroups;
	}

	public void setNetworkGroups(List<String> networkGroups) {
		this.networkGroups = networkGroups;
	}

	public List<String> getDataAccessIPs() {
		return dataAccessIPs;
	}

	public void setDataAccessIPs(List<String> dataAccessIPs) {
		this.dataAccessIPs = dataAccessIPs;
	}
	
}
