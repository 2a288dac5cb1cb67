/*
 * Carries the settings of one recovery request as a JAXB root element, so it can be converted to
 * and from XML through its bean-style getter and setter pairs. Every property is plain state:
 * setters store the argument as given, with no checks, trimming or copying, and getters return it
 * unchanged. Properties left unset stay null, the booleans default to false, and debug defaults to
 * 0. The class has no behaviour of its own and needs no particular call order.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement
public class Recover {

	private String recoveryType;
	private String destinationPath;
	private String actionForDuplicateItems;;
	private String destinationClientName;
	/**
	 * The list itself is stored and returned, not copied, so edits made through getBackupInstances
	 * or to the list passed in are seen by this object.
	 */
	private List<BackupInstance> backupInstances;

	/**
	 * Held as a list of strings rather than a single value; it is null until set, and an empty
	 * list stays empty.
	 */
	private List<String> passphrase;
	private String targetVolume;
	private String poolForStaging;
	private boolean stageOnly;
	private String storageNode;
	private int debug;

	private String sourceClientName;

	private boolean addToRemoteAccessList;

	public String getDestinationPath() {
		return this.destinationPath;
	}

	public void setDestinationPath(String destinationPath) {
		this.destinationPath = destinationPath;
	}

	public String getDestinationClientName() {
		return this.destinationClientName;
	}

	public void setDestinationClientName(String destinationClientName) {
		this.destinationClientName = destinationClientName;
	}

	public String getSourceClientName() {
		return this.sourceClientName;
	}

	public void setSourceClientName(String sourceClientName) {
		this.sourceClientName = sourceClientName;
	}

	public List<String> getPassphrase() {
		return this.passphrase;
	}

	public void setPassphrase(List<String> passphrase) {
		this.passphrase = passphrase;
	}

	public List<BackupInstance> getBackupInstances() {
		return this.backupInstances;
	}

	public void setBackupInstances(List<BackupInstance> backupInstances) {
		this.backupInstances = backupInstances;
	}

	public String getRecoveryType() {
		return this.recoveryType;
	}

	public void setRecoveryType(String recoveryType) {
		this.recoveryType = recoveryType;
	}

	public String getActionForDuplicateItems() {
		return this.actionForDuplicateItems;
	}

	public void setActionForDuplicateItems(String actionForDuplicateItems) {
		this.actionForDuplicateItems = actionForDuplicateItems;
	}

	public String getTargetVolume() {
		return this.targetVolume;
	}

	public void setTargetVolume(String targetVolume) {
		this.targetVolume = targetVolume;
	}

	public String getPoolForStaging() {
		return this.poolForStaging;
	}

	public void setPoolForStaging(String poolForStaging) {
		this.poolForStaging = poolForStaging;
	}

	public boolean getStageOnly() {
		return this.stageOnly;
	}

	public void setStageOnly(boolean stageOnly) {
		this.stageOnly = stageOnly;
	}

	public boolean getAddToRemoteAccessList() {
		return this.addToRemoteAccessList;
	}

	public void setAddToRemoteAccessList(boolean addToRemoteAccessList) {
		this.addToRemoteAccessList = addToRemoteAccessList;
	}

	public String getStorageNode() {
		return this.storageNode;
	}

	public void setStorageNode(String storageNode) {
		this.storageNode = storageNode;
	}

	public int getDebug() {
		return this.debug;
	}

	public void setDebug(int debug) {
		this.debug = debug;
	}

}
