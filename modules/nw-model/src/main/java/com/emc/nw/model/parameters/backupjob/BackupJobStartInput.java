package com.emc.nw.model.parameters.backupjob;

import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.parameters.base.NwBase;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobStartInput extends NwBase {

	String backupJobName;

	String backupJobPolicyName;

	String networkerBackupJobId;

	Boolean onlyOutOfDate;

	Boolean useChangedBlockList;

	NwRestApiInfo connInfo;

	/**
	 * @return the backupJobName
	 */
	public String getBackupJobName() {
		return backupJobName;
	}

	/**
	 * @param backupJobName
	 *            the backupJobName to set
	 */
	public void setBackupJobName(String backupJobName) {
		this.backupJobName = backupJobName;
	}

	/**
	 * @return the backupJobPolicyName
	 */
	public String getBackupJobPolicyName() {
		return backupJobPolicyName;
	}

	/**
	 * @param backupJobPolicyName
	 *            the backupJobPolicyName to set
	 */
	public void setBackupJobPolicyName(String backupJobPolicyName) {
		this.backupJobPolicyName = backupJobPolicyName;
	}

	/**
	 * @return the networkerBackupJobId
	 */
	public String getNetworkerBackupJobId() {
		return networkerBackupJobId;
	}

	/**
	 * @param networkerBackupJobId
	 *            the networkerBackupJobId to set
	 */
	public void setNetworkerBackupJobId(String networkerBackupJobId) {
		this.networkerBackupJobId = networkerBackupJobId;
	}

	/**
	 * @return the onlyOutOfDate
	 */
	public Boolean getOnlyOutOfDate() {
		return onlyOutOfDate;
	}

	/**
	 * @param onlyOutOfDate
	 *            the onlyOutOfDate to set
	 */
	public void setOnlyOutOfDate(Boolean onlyOutOfDate) {
		this.onlyOutOfDate = onlyOutOfDate;
	}

	/**
	 * @return the useChangedBlockList
	 */
	public Boolean getUseChangedBlockList() {
		return useChangedBlockList;
	}

	/**
	 * @param useChangedBlockList
	 *            the useChangedBlockList to set
	 */
	public void setUseChangedBlockList(Boolean useChangedBlockList) {
		this.useChangedBlockList = useChangedBlockList;
	}

	public NwRestApiInfo getConnInfo() {
		return connInfo;
	}

	public void setConnInfo(NwRestApiInfo connInfo) {
		this.connInfo = connInfo;
	}

}
