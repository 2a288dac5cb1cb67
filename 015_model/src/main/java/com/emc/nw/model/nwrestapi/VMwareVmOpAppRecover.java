/*
 * Request body for an application-level recover of a VM, as in the sample below: a recover mode,
 * the VM by name or moref, the application name and its data, the savesets to restore, guest login
 * details and the id of a mount job. Jackson binds each property by its field annotation and
 * ignores unknown ones; the nested savesets and guest login map into
 * VMwareApplicationRecoverSavesetInfo and VMwareVmGuestInfo.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.List;

/*
{
	"recoverMode": "AppInPlace",
	"vmName": "vm-name",
	"applicationName": "SQL",
	"applicationData": "{\"application_data\":[{\"MSSQL instances\":[{\"server_version\":\"Microsoft SQL Server 2019 (RTM-CU10) (KB5003830) - 15.0.4198.2 (X64)  Jan 13 2022 10:54:49  Copyright (C) 2019 Microsoft Corporation  Express Edition (64-bit) on Windows Server 2012 R2 Standard 6.3 <X64> (Build 9600: )\",\"instance_name\":\"MSSQLSERVER\",\"user_interface_version\":\"3\",\"product_version\":\"15.0.4198.2\",\"databases\":[{\"database_name\":\"LANR\",\"restore_samples\":\"restoresamples string\",\"application_databases\":[\"{LANR}:000000002f000002c8:source-Administrator:LANR\"]},{\"database_name\":\"master\",\"restore_samples\":\"restoresamples string\",\"application_databases\":[\"{master}:000000002f0000014f:source-Administrator:master\"]},{\"database_name\":\"model\",\"restore_samples\":\"restoresamples string\",\"application_databases\":[\"{model}:0000000023000002b2:source-Administrator:model\"]},{\"database_name\":\"msdb\",\"restore_samples\":\"restoresamples string\",\"application_databases\":[\"{msdb}:00000000210000017a:source-Administrator:msdb\"]}]}]}]}",
	"applicationRestoreSavesets": [
		{
			"instanceId": "{master}:000000002f0000014f:source-Administrator:master",
			"applicationData": "application_data string",
			"backupId": "2035a329-000000003e000000000000003468fd18"
		}
	],
	"vmGuestLogin": {
		"installAppAgent": false,
		"targetVmAdminUserId": "<string>",
		"targetVmAdminUserPassword": "<string>",
		"targetVmUserId": "<string>",
		"targetVmUserPassword": "<string>",
		"uninstallAppAgent": false
	},
    "mountJobId": "3056"
}
*/
@JsonIgnoreProperties(ignoreUnknown = true)
public class VMwareVmOpAppRecover {

    /**
     * Used by Jackson to create an empty request before filling fields.
     */
    public VMwareVmOpAppRecover() {
    }

    /**
     * Marked required for JAXB; nothing here checks it on the JSON side, so a request without
     * recoverMode leaves it null.
     */
    @JsonProperty("recoverMode")
    @XmlElement(required = true)
    private RecoverMode recoverMode;

    /**
     * Kept as a string even when it holds a number, as in the sample's "3056".
     */
    @JsonProperty("mountJobId")
    private String   mountJobId;

    @JsonProperty("vmName")
    private String vmName;

    /**
     * Both vmName and vmMoref are held; the class does not choose between them.
     */
    @JsonProperty("vmMoref")
    private String vmMoref;

    @JsonProperty("applicationName")
    private String applicationName;

    /**
     * Holds JSON as escaped text, as in the sample, so it arrives as one string and is not parsed
     * into objects here.
     */
    @JsonProperty("applicationData")
    private String applicationData;

    /**
     * Stays null when absent; the getter returns the stored list itself, with no lazy creation.
     */
    @JsonProperty("applicationRestoreSavesets")
    private List<VMwareApplicationRecoverSavesetInfo> applicationRestoreSavesets;

    /**
     * Package-private, unlike the other fields, so code in the same package can reach it directly;
     * Jackson still binds it through the annotation.
     */
    @JsonProperty("vmGuestLogin")
    VMwareVmGuestInfo vmGuestLogin;

    public RecoverMode getRecoverMode() {
        return this.recoverMode;
    }

    public void setRecoverMode(RecoverMode recoverMode) {
        this.recoverMode = recoverMode;
    }

    public String getMountJobId() {
        return this.mountJobId;
    }

    public void setMountJobId(String mountJobId) {
        this.mountJobId = mountJobId;
    }

    public String getVmName() {
        return this.vmName;
    }

    public void setVmName(String vmName) {
        this.vmName = vmName;
    }

    public String getVmMoref() {
        return this.vmMoref;
    }

    public void setVmMoref(String vmMoref) {
        this.vmMoref = vmMoref;
    }

    public String getApplicationName() {
        return this.applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationData() {
        return this.applicationData;
    }

    public void setApplicationData(String applicationData) {
        this.applicationData = applicationData;
    }

    public List<VMwareApplicationRecoverSavesetInfo> getApplicationRestoreSavesets() {
        return this.applicationRestoreSavesets;
    }

    public void setApplicationRestoreSavesets(List<VMwareApplicationRecoverSavesetInfo> applicationRestoreSavesets) {
        this.applicationRestoreSavesets = applicationRestoreSavesets;
    }

    public VMwareVmGuestInfo getVmGuestLogin() {
        return this.vmGuestLogin;
    }

    public void setVmGuestLogin(VMwareVmGuestInfo vmGuestLogin) {
        this.vmGuestLogin = vmGuestLogin;
    }

}
