/*
 * Extends BackupAction with quiesce settings, a proxy name and a transaction-log flag, all stored
 * through getter/setter pairs with no checks.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VMwareBackupAction extends BackupAction {
	
	private String appConsistentQuiesce;
	private String proxyName;
	/**
	 * The admin password is kept as given and exposed by a public getter, so default JAXB
	 * marshalling writes it out with the other properties.
	 */
	private String quiesceSystemAdminPassword;
	private String quiesceSystemAdminUsername;
	/**
	 * Minutes as an int with no range check. It is 0 when unset, and negative values are accepted.
	 */
	private int quiesceTimeoutInMinutes;
	private boolean transactionLogBackup;

	public String getAppConsistentQuiesce() {
		return appConsistentQuiesce;
	}

	public void setAppConsistentQuiesce(String appConsistentQuiesce) {
		this.appConsistentQuiesce = appConsistentQuiesce;
	}

	public String getProxyName() {
		return proxyName;
	}

	public void setProxyName(String proxyName) {
		this.proxyName = proxyName;
	}

	public String getQuiesceSystemAdminPassword() {
		return quiesceSystemAdminPassword;
	}

	public void setQuiesceSystemAdminPassword(String quiesceSystemAdminPassword) {
		this.quiesceSystemAdminPassword = quiesceSystemAdminPassword;
	}

	public String getQuiesceSystemAdminUsername() {
		return quiesceSystemAdminUsername;
	}

	public void setQuiesceSystemAdminUsername(String quiesceSystemAdminUsername) {
		this.quiesceSystemAdminUsername = quiesceSystemAdminUsername;
	}
	 public int getQuiesceTimeoutInMinutes() {
		return quiesceTimeoutInMinutes;
	}

	public void setQuiesceTimeoutInMinutes(int quiesceTimeoutInMinutes) {
		this.quiesceTimeoutInMinutes = quiesceTimeoutInMinutes;
	}

	/**
	 * A get prefix on a primitive boolean getter is accepted by JavaBeans introspection, giving
	 * the property transactionLogBackup.
	 */
	public boolean getTransactionLogBackup() {
		return transactionLogBackup;
	}

	public void setTransactionLogBackup(boolean transactionLogBackup) {
		this.transactionLogBackup = transactionLogBackup;
	}
}
