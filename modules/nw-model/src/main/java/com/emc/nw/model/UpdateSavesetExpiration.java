/*
 * Carries a request to change the expiration of a saveset, identified by savesetId and cloneId, as
 * a JAXB root element. Times are kept as strings exactly as set, with no parsing or checks on
 * their format.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class UpdateSavesetExpiration {

	private String savesetId;
	private String cloneId;
	private String retentOption;
	private String browseTime;
	private String retentionTime;
	/**
	 * Defaults to false when not set. It is only stored here, so how it combines with cloneId is
	 * decided by the code that reads it.
	 */
	private boolean applyForAllClones;

	public String getSavesetId() {
		return this.savesetId;
	}

	public void setSavesetId(String savesetId) {
		this.savesetId = savesetId;
	}

	public String getCloneId() {
		return this.cloneId;
	}

	public void setCloneId(String cloneId) {
		this.cloneId = cloneId;
	}

	public String getRetentOption() {
		return this.retentOption;
	}

	public void setRetentOption(String retentOption) {
		this.retentOption = retentOption;
	}

	public String getBrowseTime() {
		return this.browseTime;
	}

	public void setBrowseTime(String browseTime) {
		this.browseTime = browseTime;
	}

	public String getRetentionTime() {
		return this.retentionTime;
	}

	public void setRetentionTime(String retentionTime) {
		this.retentionTime = retentionTime;
	}

	public boolean isApplyForAllClones() {
		return this.applyForAllClones;
	}

	public void setApplyForAllClones(boolean applyForAllClones) {
		this.applyForAllClones = applyForAllClones;
	}

}
