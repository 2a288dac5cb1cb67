/*
 * Aggregates counters for backups, backup verifications and replications, each split into success
 * and failure, plus the current protected VM client count, as a JAXB root element. The counts are
 * independent ints with no totals or checks, so an unset counter reads 0.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement
public class Report {

	private int successBackupCount;
	private int failedBackupCount;
	private int successBackupVerificationCount;
	private int failedBackupVerificationCount;
	private int failedReplicationCount;
	private int successReplicationCount;
	private int currentProtectedVmClientCount;
	/**
	 * Deprecation does not affect binding: the list is still exposed through its getter and
	 * setter, so it is marshalled when set. It is stored and returned as the same reference and
	 * stays null unless a caller sets it.
	 */
	@Deprecated
	private List<ReportItem> reportItems;

	@Deprecated
	public List<ReportItem> getReportItems() {
		return reportItems;
	}

	/**
	 * Getters and setters are grouped apart rather than paired, but each matching get/set pair
	 * still forms one property.
	 */
	public int getSuccessBackupCount() {
		return successBackupCount;
	}

	public int getFailedBackupCount() {
		return failedBackupCount;
	}

	public int getSuccessReplicationCount() {
		return successReplicationCount;
	}

	public int getFailedReplicationCount() {
		return failedReplicationCount;
	}

	public int getSuccessBackupVerificationCount() {
		return successBackupVerificationCount;
	}

	public int getFailedBackupVerificationCount() {
		return failedBackupVerificationCount;
	}

	public int getCurrentProtectedVmClientCount() {
		return currentProtectedVmClientCount;
	}

	public void setSuccessBackupCount(int successBackupCount) {
		this.successBackupCount = successBackupCount;
	}

	public void setFailedBackupCount(int failedBackupCount) {
		this.failedBackupCount = failedBackupCount;
	}

	public void setSuccessReplicationCount(int successReplicationCount) {
		this.successReplicationCount = successReplicationCount;
	}

	public void setFailedReplicationCount(int failedReplicationCount) {
		this.failedReplicationCount = failedReplicationCount;
	}

	public void setSuccessBackupVerificationCount(int successBackupVerificationCount) {
		this.successBackupVerificationCount = successBackupVerificationCount;
	}

	public void setFailedBackupVerificationCount(int failedBackupVerificationCount) {
		this.failedBackupVerificationCount = failedBackupVerificationCount;
	}

	public void setCurrentProtectedVmClientCount(int currentProtectedVmClientCount) {
		this.currentProtectedVmClientCount = currentProtectedVmClientCount;
	}

	@Deprecated
	public void setReportItems(List<ReportItem> reportItems) {
		this.reportItems = reportItems;
	}
}
