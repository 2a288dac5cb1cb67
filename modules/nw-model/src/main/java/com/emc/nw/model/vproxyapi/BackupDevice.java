/*
 * Carries the settings of a backup device, bound from or written to JSON: its type, host, login
 * name and password, base and backup paths, backup mode and export path. It is a plain holder.
 * Setters store values unchanged, nothing is validated or derived, unknown keys are ignored, and
 * absent keys leave null.
 */
package com.emc.nw.model.vproxyapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BackupDevice {

	 	/**
	 	 * Each field name matches its JSON key exactly. Because the setter parameters shadow the
	 	 * fields, the assignments need the explicit this qualifier.
	 	 */
	 	@JsonProperty("DeviceType")
	    private String DeviceType;
	    @JsonProperty("HostName")
	    private String HostName;
	    @JsonProperty("UserName")
	    private String UserName;
	    @JsonProperty("UserPassword")
	    private String UserPassword;
	    @JsonProperty("BasePath")
	    private String BasePath;
	    @JsonProperty("BackupPath")
	    private String BackupPath;
	    @JsonProperty("BackupMode")
	    private String BackupMode;
	    @JsonProperty("ExportPath")
	    private String ExportPath;
	public String getDeviceType() {
		return DeviceType;
	}
	public void setDeviceType(String DeviceType) {
		this.DeviceType = DeviceType;
	}
	public String getHostName() {
		return HostName;
	}
	public void setHostName(String HostName) {
		this.HostName = HostName;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String UserName) {
		this.UserName = UserName;
	}
	public String getUserPassword() {
		return UserPassword;
	}
	public void setUserPassword(String UserPassword) {
		this.UserPassword = UserPassword;
	}
	public String getBasePath() {
		return BasePath;
	}
	public void setBasePath(String BasePath) {
		this.BasePath = BasePath;
	}
	public String getBackupPath() {
		return BackupPath;
	}
	public void setBackupPath(String BackupPath) {
		this.BackupPath = BackupPath;
	}
	public String getBackupMode() {
		return BackupMode;
	}
	public void setBackupMode(String BackupMode) {
		this.BackupMode = BackupMode;
	}
	public String getExportPath() {
		return ExportPath;
	}
	public void setExportPath(String ExportPath) {
		this.ExportPath = ExportPath;
	}
	
}
