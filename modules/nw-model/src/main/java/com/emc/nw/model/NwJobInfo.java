/*
 * Describes one job as a JAXB root element: scheduling and lifecycle times, phase and state,
 * client, domain, group and session details, plus nested statistics and two reference ids. Callers
 * fill it through the setters and read it through the getters. The only logic is toString, which
 * renders every property as tab-indented label and value lines. toString turns the times, which
 * are primitive longs, into Date values, so they are read as milliseconds since the epoch. Because
 * the scalar fields are primitives, an unset value shows as 0 or false rather than null, and only
 * the String and object fields can be absent.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.Date;

@XmlRootElement
public class NwJobInfo {

	/**
	 * Primitive long: an unset time is 0, which toString prints as the epoch instant rather than
	 * as missing.
	 */
	long activateTime;

	String backupLabelName;

	String backupLabelNumber;

	/**
	 * Defaults to false, so a job whose flag was never set reads as not cancelled.
	 */
	boolean cancelled;

	long completeTime;

	/**
	 * currentPhase and maxPhase are independent ints; nothing here checks that the current phase
	 * stays within maxPhase.
	 */
	int currentPhase;

	String currentState;

	long dispenseTime;

	String displayedDataset;

	/**
	 * The two window values are longs like the other times, but toString appends them as raw
	 * numbers instead of converting them to Date.
	 */
	long endOfBackupWindow;

	long endOfStartWindow;

	int errorCode;

	/**
	 * A double, so toString prints it in Java's double form, e.g. 1500000000 bytes appears as
	 * 1.5E9.
	 */
	double estimatedFinalBytes;

	int maxPhase;

	boolean overtimeAllowed;

	long queueTime;

	long scheduleTime;

	int statusEventCode;

	String timezone;

	String type;

	String clientName;

	String clientOs;

	String domainFullyQualifiedName;

	String proxyName;

	String groupFullyQualifiedname;

	String retentionTypes;

	String workOrderId;

	String clientId;

	String sessionId;

	String pluginNumber;

	/**
	 * The three object-typed fields may be null, and toString handles each one differently.
	 */
	NwJobStatistics nwJobStatistics;

	NwReferenceId nwInternalId;

	NwReferenceId parentTaskNwInternalId;

	public long getActivateTime() {
		return activateTime;
	}

	public void setActivateTime(long activateTime) {
		this.activateTime = activateTime;
	}

	public String getBackupLabelName() {
		return backupLabelName;
	}

	public void setBackupLabelName(String backupLabelName) {
		this.backupLabelName = backupLabelName;
	}

	public String getBackupLabelNumber() {
		return backupLabelNumber;
	}

	public void setBackupLabelNumber(String backupLabelNumber) {
		this.backupLabelNumber = backupLabelNumber;
	}

	/**
	 * Boolean properties use the is prefix, which JAXB and bean introspection accept for a
	 * primitive boolean getter.
	 */
	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public long getCompleteTime() {
		return completeTime;
	}

	public void setCompleteTime(long completeTime) {
		this.completeTime = completeTime;
	}

	public int getCurrentPhase() {
		return currentPhase;
	}

	public void setCurrentPhase(int currentPhase) {
		this.currentPhase = currentPhase;
	}

	public String getCurrentState() {
		return currentState;
	}

	public void setCurrentState(String currentState) {
		this.currentState = currentState;
	}

	public long getDispenseTime() {
		return dispenseTime;
	}

	public void setDispenseTime(long dispenseTime) {
		this.dispenseTime = dispenseTime;
	}

	public String getDisplayedDataset() {
		return displayedDataset;
	}

	public void setDisplayedDataset(String displayedDataset) {
		this.displayedDataset = displayedDataset;
	}

	public long getEndOfBackupWindow() {
		return endOfBackupWindow;
	}

	public void setEndOfBackupWindow(long endOfBackupWindow) {
		this.endOfBackupWindow = endOfBackupWindow;
	}

	public long getEndOfStartWindow() {
		return endOfStartWindow;
	}

	public void setEndOfStartWindow(long endOfStartWindow) {
		this.endOfStartWindow = endOfStartWindow;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public double getEstimatedFinalBytes() {
		return estimatedFinalBytes;
	}

	public void setEstimatedFinalBytes(double estimatedFinalBytes) {
		this.estimatedFinalBytes = estimatedFinalBytes;
	}

	public int getMaxPhase() {
		return maxPhase;
	}

	public void setMaxPhase(int maxPhase) {
		this.maxPhase = maxPhase;
	}

	public boolean isOvertimeAllowed() {
		return overtimeAllowed;
	}

	public void setOvertimeAllowed(boolean overtimeAllowed) {
		this.overtimeAllowed = overtimeAllowed;
	}

	public long getQueueTime() {
		return queueTime;
	}

	public void setQueueTime(long queueTime) {
		this.queueTime = queueTime;
	}

	public long getScheduleTime() {
		return scheduleTime;
	}

	public void setScheduleTime(long scheduleTime) {
		this.scheduleTime = scheduleTime;
	}

	public int getStatusEventCode() {
		return statusEventCode;
	}

	public void setStatusEventCode(int statusEventCode) {
		this.statusEventCode = statusEventCode;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getClientOs() {
		return clientOs;
	}

	public void setClientOs(String clientOs) {
		this.clientOs = clientOs;
	}

	public String getDomainFullyQualifiedName() {
		return domainFullyQualifiedName;
	}

	public void setDomainFullyQualifiedName(String domainFullyQualifiedName) {
		this.domainFullyQualifiedName = domainFullyQualifiedName;
	}

	public String getProxyName() {
		return proxyName;
	}

	public void setProxyName(String proxyName) {
		this.proxyName = proxyName;
	}

	public String getGroupFullyQualifiedname() {
		return groupFullyQualifiedname;
	}

	public void setGroupFullyQualifiedname(String groupFullyQualifiedname) {
		this.groupFullyQualifiedname = groupFullyQualifiedname;
	}

	public String getRetentionTypes() {
		return retentionTypes;
	}

	public void setRetentionTypes(String retentionTypes) {
		this.retentionTypes = retentionTypes;
	}

	public String getWorkOrderId() {
		return workOrderId;
	}

	public void setWorkOrderId(String workOrderId) {
		this.workOrderId = workOrderId;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getPluginNumber() {
		return pluginNumber;
	}

	public void setPluginNumber(String pluginNumber) {
		this.pluginNumber = pluginNumber;
	}

	public NwJobStatistics getNwJobStatistics() {
		return nwJobStatistics;
	}

	public void setNwJobStatistics(NwJobStatistics nwJobStatistics) {
		this.nwJobStatistics = nwJobStatistics;
	}

	/**
	 * Returns the stored reference itself, so changes made through it are seen by this job.
	 */
	public NwReferenceId getNwInternalId() {
		return nwInternalId;
	}

	public void setNwInternalId(NwReferenceId nwInternalId) {
		this.nwInternalId = nwInternalId;
	}

	public NwReferenceId getParentTaskNwInternalId() {
		return parentTaskNwInternalId;
	}

	public void setParentTaskNwInternalId(NwReferenceId parentTaskNwInternalId) {
		this.parentTaskNwInternalId = parentTaskNwInternalId;
	}

	@Override
	public String toString() {
		// Uses the platform line separator, so the line endings of the output differ between
		// operating systems.
		String NEW_LINE = System.getProperty("line.separator");
		// Seeding the builder with the separator makes the text start with an empty line, so the
		// block begins on a fresh line when it is concatenated into a longer message.
		StringBuilder stringBuilder = new StringBuilder(NEW_LINE);
		stringBuilder.append("NwJobInfo").append(NEW_LINE);
		// This local copy of the id guards the detail lines. The label line below is appended
		// either way and shows the id's own toString, or the word null.
		NwReferenceId nwInternalId = this.getNwInternalId();
		stringBuilder.append("\tNwInternalId: ").append(this.getNwInternalId()).append(NEW_LINE);
		// Name, description and value are read only when the id exists, so a missing id yields one
		// null line instead of a NullPointerException.
		if (nwInternalId != null) {
			stringBuilder.append("\tInternalIdName: ").append(this.getNwInternalId().getName()).append(NEW_LINE)
					.append("\tInternalIdDescription: ").append(this.getNwInternalId().getDescription())
					.append(NEW_LINE);
			stringBuilder.append("\tInternalIdValue: ").append(this.getNwInternalId().getValue()).append(NEW_LINE);
		}
		// The parent-task block has no header line that is always written: when
		// parentTaskNwInternalId is null its three lines are left out entirely.
		if (this.parentTaskNwInternalId != null) {
			stringBuilder.append("\tParentTaskInternalIdName: ").append(this.getParentTaskNwInternalId().getName())
					.append(NEW_LINE).append("\tParentTaskInternalIdDescription: ")
					.append(this.getParentTaskNwInternalId().getDescription()).append(NEW_LINE)
					.append("\tParentTaskInternalIdValue: ").append(this.getParentTaskNwInternalId().getValue())
					.append(NEW_LINE);
		}
		// Each Date is built from the raw long and printed with Date.toString, which uses the
		// JVM's default time zone; the timezone field is printed as plain text and plays no part
		// in this. An unset time of 0 prints as the start of the epoch. Null strings appear as
		// null, and the statistics object appears through its own toString.
		stringBuilder.append("\tActivateTime: ").append(new Date(this.getActivateTime())).append(NEW_LINE)
				.append("\tBackupLabelName: ").append(this.getBackupLabelName()).append(NEW_LINE)
				.append("\tBackupLabelNumber: ").append(this.getBackupLabelNumber()).append(NEW_LINE)
				.append("\tCompleteTime: ").append(new Date(this.getCompleteTime())).append(NEW_LINE)
				.append("\tCurrentPhase: ").append(this.getCurrentPhase()).append(NEW_LINE).append("\tCurrentState: ")
				.append(this.getCurrentState()).append(NEW_LINE).append("\tDispenseTime: ")
				.append(new Date(this.getDispenseTime())).append(NEW_LINE).append("\tDisplayedDataset: ")
				.append(this.getDisplayedDataset()).append(NEW_LINE).append("\tEndOfBackupWindow: ")
				.append(this.getEndOfBackupWindow()).append(NEW_LINE).append("\tEndOfStartWindow: ")
				.append(this.getEndOfStartWindow()).append(NEW_LINE).append("\tErrorCode: ").append(this.getErrorCode())
				.append(NEW_LINE).append("\tEstimatedFinalBytes: ").append(this.getEstimatedFinalBytes())
				.append(NEW_LINE).append("\tMaxPhase: ").append(this.getMaxPhase()).append(NEW_LINE)
				.append("\tQueueTime: ").append(new Date(this.getQueueTime())).append(NEW_LINE)
				.append("\tScheduleTime: ").append(new Date(this.getScheduleTime())).append(NEW_LINE)
				.append("\tStatusEventCode: ").append(this.getStatusEventCode()).append(NEW_LINE).append("\tTimezone: ")
				.append(this.getTimezone()).append(NEW_LINE).append("\tType: ").append(this.getType()).append(NEW_LINE)
				.append("\tClientName: ").append(this.getClientName()).append(NEW_LINE).append("\tClientOs: ")
				.append(this.getClientOs()).append(NEW_LINE).append("\tDomainFullyQuanifiedName: ")
				.append(this.getDomainFullyQualifiedName()).append(NEW_LINE).append("\tProxyName: ")
				.append(this.getProxyName()).append(NEW_LINE).append("\tGroupFullyQualifiedname: ")
				.append(this.getGroupFullyQualifiedname()).append(NEW_LINE).append("\tRetentionTypes: ")
				.append(this.getRetentionTypes()).append(NEW_LINE).append("\tWorkOrderId: ")
				.append(this.getWorkOrderId()).append(NEW_LINE).append("\tClientId: ").append(this.getClientId())
				.append(NEW_LINE).append("\tSessionId: ").append(this.getSessionId()).append(NEW_LINE)
				.append("\tPluginNumber: ").append(this.getPluginNumber()).append(NEW_LINE)
				.append("\tNwJobStatistics: ").append(this.getNwJobStatistics()).append(NEW_LINE);
		// The result ends with a separator after the statistics line, so callers appending it need
		// not add one.
		return stringBuilder.toString();
	}

}
