/*
 * Carries the settings for restoring SQL applications from a VMware backup: the application items,
 * backup time, mount root, host and instance targets, and a restore type that decides whether the
 * data and log folder paths apply. Jackson reads and writes it through fields only, because
 * getter, setter and creator detection are turned off, so the accessors below add no JSON
 * properties of their own. Unknown JSON properties are skipped on read.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * Properties not named in the order list (RestoreType, DataFolderPath, LogFolderPath) are written
 * after the listed ones.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({"ApplicationItems", "BackupTime", "VMDKMountRoot" , "AppType", "OriginalHostName", "TargetSQLHost", "TargetSQLInstance", "DebugLevel"})
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE, creatorVisibility = JsonAutoDetect.Visibility.NONE)
public class VMwareApplicationData {

    // Jackson needs this no-argument constructor to build the object before it fills the fields.
    public VMwareApplicationData() {
    }

    // SQL Applications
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

    // Stays 0 when the JSON has no DebugLevel, because Jackson only overwrites fields it finds in
    // the input.
    @JsonProperty("DebugLevel")
    private int debugLevel = 0;

    // Meant to hold one of the RESTORE_TYPE_ values below; the class does not check it, so any
    // string is kept as given.
    @JsonProperty("RestoreType")
    private String restoreType;

    // Plain string values for RestoreType; RESTORE_TYPE_FOLDERS is the one whose restores use the
    // two folder paths that follow.
    public static final String RESTORE_TYPE_ORIGINAL     = "Original";
    public static final String RESTORE_TYPE_DEFAULT      = "DefaultSQLPath";
    public static final String RESTORE_TYPE_FOLDERS      = "DataAndLogFolders";

    // Only used for RESTORE_TYPE_FOLDERS restore type
    @JsonProperty("DataFolderPath")
    private String dataFolderPath;

    // Only used for RESTORE_TYPE_FOLDERS restore type
    @JsonProperty("LogFolderPath")
    private String logFolderPath;

    public List<VMwareApplicationItem> getApplicationItems() {
        return applicationItems;
    }

    public void setApplicationItems(List<VMwareApplicationItem> applicationItems) {
        this.applicationItems = applicationItems;
    }

    public String getBackupTime() {
        return this.backupTime;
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

    public void setTargetSQLHost(String targetSQLHost) {
        this.targetSQLHost = targetSQLHost;
    }

    public String getTargetSQLInstance() {
        return targetSQLInstance;
    }

    public void setTargetSQLInstance(String targetSQLInstance) {
        this.targetSQLInstance = targetSQLInstance;
    }

    // Maps to the VMDKMountRoot property; the accessor name differs from the field name, but
    // Jackson binds by the field annotation.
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

    public void setDataFolderPath(String dataFolderPath) {
        this.dataFolderPath = dataFolderPath;
    }

    public String getLogFolderPath() {
        return logFolderPath;
    }

    public void setLogFolderPath(String logFolderPath) {
        this.logFolderPath = logFolderPath;
    }
}
