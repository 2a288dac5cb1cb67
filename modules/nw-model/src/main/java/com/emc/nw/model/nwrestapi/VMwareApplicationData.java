/*
 * Jackson-bound request data for an application restore inside a VMware backup: a list of
 * VMwareApplicationItem entries plus shared settings such as backup time, target SQL host and
 * instance, mount root, debug level, and a restore type with its data and log folder paths.
 * Jackson reads and writes the instance fields directly, because automatic detection is switched
 * to fields only. The getters and setters serve Java callers and never validate what they are
 * given.
 */
package com.emc.nw.model.nwrestapi;

import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;

/**
 * Unknown JSON keys are skipped on read. On write, the eight listed properties come first in this
 * order, and RestoreType, DataFolderPath and LogFolderPath follow because they are not in the
 * list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
    "ApplicationItems",
    "BackupTime",
    "VMDKMountRoot",
    "AppType",
    "OriginalHostName",
    "TargetSQLHost",
    "TargetSQLInstance",
    "DebugLevel"
})
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE, creatorVisibility = JsonAutoDetect.Visibility.NONE)
public class VMwareApplicationData {
	@JsonProperty("ApplicationItems")
    private List<VMwareApplicationItem> applicationItems;
	@JsonProperty("BackupTime")
    private String backupTime;
	@JsonProperty("AppType")
    private String appType;
	@JsonProperty("OriginalHostName")
    private String originalHostName;
    @JsonProperty("TargetSQLHost")
    private String targetSQLHost;
    @JsonProperty("TargetSQLInstance")
    private String targetSQLInstance;
	@JsonProperty("VMDKMountRoot")
    private String vmdkMountRoot;
	@JsonProperty("DebugLevel")
    private int debugLevel = 0;
    @JsonProperty("RestoreType")
    private String restoreType;			// Original, DefaultSQLPath, DataAndLogFolders
    // These static constants are never serialized. They are the three values named for
    // restoreType, but setRestoreType accepts any string, including null.
    public static final String RESTORE_TYPE_ORIGINAL = "Original";
    public static final String RESTORE_TYPE_DEFAULT = "DefaultSQLPath";
    public static final String RESTORE_TYPE_FOLDERS = "DataAndLogFolders";
    @JsonProperty("DataFolderPath")
    private String dataFolderPath;
    @JsonProperty("LogFolderPath")
    private String logFolderPath;

    // Returns the stored list reference itself, so changes made through it show up in this object
    // and in any later serialization; it is null until set or read from JSON.
    public List<VMwareApplicationItem> getApplicationItems() {
		return applicationItems;
	}
	public void setApplicationItems(List<VMwareApplicationItem> applicationItems) {
		this.applicationItems = applicationItems;
	}
	public String getBackupTime() {
		return backupTime;
	}
	public void setBackupTime(String backupTime) {
		this.backupTime = backupTime;
	}
	public String getAppType() {
		return appType;
	}
	public void setAppType(String appType) {
		this.appType = appType;
	}
	public String getOriginalHostName() {
		return originalHostName;
	}
	public void setOriginalHostName(String originalHostName) {
		this.originalHostName = originalHostName;
	}
	public String getTargetSQLHost() {
		return targetSQLHost;
	}
	public void setTargetSQLHost(String alternateHostName) {
		this.targetSQLHost = alternateHostName;
	}
	public String getTargetSQLInstance() {
		return targetSQLInstance;
	}
	public void setTargetSQLInstance(String alternateInstanceName) {
		this.targetSQLInstance = alternateInstanceName;
	}
	public String getVMDKMountRoot() {
		return vmdkMountRoot;
	}
	public void setVMDKMountRoot(String vmdkMountRoot) {
		this.vmdkMountRoot = vmdkMountRoot;
	}
	public int getDebugLevel() {
		return debugLevel;
	}
	public void setDebugLevel(int debugLevel) {
		this.debugLevel = debugLevel;
	}
	public String getRestoreType() {
		return restoreType;
	}
	public void setRestoreType(String restoreType) {
		this.restoreType = restoreType;
	}
	public String getDataFolderPath() {
		return dataFolderPath;
	}
	public void setDataFolderPath(String dataFolder) {
		this.dataFolderPath = dataFolder;
	}
	public String getLogFolderPath() {
		return logFolderPath;
	}
	public void setLogFolderPath(String logFolder) {
		this.logFolderPath = logFolder;
	}
}
