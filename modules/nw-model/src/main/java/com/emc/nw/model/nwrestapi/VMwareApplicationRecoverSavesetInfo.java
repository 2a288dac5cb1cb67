/*
 * Jackson-bound triple of application data, backup id and instance id for one saveset of an
 * application recover. Its keys are camelCase, unlike the capitalised keys of
 * VMwareApplicationData.
 */
package com.emc.nw.model.nwrestapi;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VMwareApplicationRecoverSavesetInfo {
	/**
	 * Carried as a plain string rather than a VMwareApplicationData object, so Jackson does not
	 * parse its contents.
	 */
	@JsonProperty("applicationData")
	private String applicationData;
	@JsonProperty("backupId")
	private String backupId;
	@JsonProperty("instanceId")
	private String instanceId;
	public String getApplicationData() {
		return applicationData;
	}
	public void setApplicationData(String applicationData) {
		this.applicationData = applicationData;
	}
	public String getBackupId() {
		return backupId;
	}
	public void setBackupId(String backupId) {
		this.backupId = backupId;
	}
	public String getInstanceId() {
		return instanceId;
	}
	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}
}
