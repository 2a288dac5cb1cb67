/*
 * Describes one SQL database to restore: its name and backup time, flags for additional restores,
 * overwrite and no-recovery, an optional stop-at time, a new database name and the list of
 * database files. Unknown JSON properties are ignored on read, and the three properties in the
 * order list are written first.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({"AdditionalRestores", "BackupTime", "Name"})
public class VMwareApplicationItem {

    public static final String NAME_LABEL  = "APPLICATIONS:";

    @JsonProperty("Name")
    private String name;

    @JsonProperty("BackupTime")
    private String backupTime;

    // Primitive flags default to false when missing from the JSON, so an absent
    // AdditionalRestores, OverwriteDatabase or NoRecovery reads as false.
    @JsonProperty("AdditionalRestores")
    private boolean additionalRestores;

    @JsonProperty("OverwriteDatabase")
    private boolean overwriteDatabase;

    @JsonProperty("NoRecovery")
    private boolean noRecovery;

    // Kept as raw text; no parsing or format check happens here.
    @JsonProperty("StopAtTime")
    private String stopAtTime;

    @JsonProperty("NewDatabaseName")
    private String newDatabaseName;

    // The JSON name is singular, SQLDatabaseFile, though it holds a list; the getter and setter
    // return and store the caller's list as is, and it stays null when absent.
    @JsonProperty("SQLDatabaseFile")
    private List<SqlDatabaseFile> sqlDatabaseFiles;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackupTime() {
        return this.backupTime;
    }

    public void setBackupTime(String backupTime) {
        this.backupTime = backupTime;
    }

    public boolean getAdditionalRestores() {
        return additionalRestores;
    }

    public void setAdditionalRestores(boolean additionalRestores) {
        this.additionalRestores = additionalRestores;
    }

    public boolean getOverwriteDatabase() {
        return overwriteDatabase;
    }

    public void setOverwriteDatabase(boolean overwriteDatabase) {
        this.overwriteDatabase = overwriteDatabase;
    }

    public boolean getNoRecovery() {
        return noRecovery;
    }

    public void setNoRecovery(boolean noRecovery) {
        this.noRecovery = noRecovery;
    }

    public String getStopAtTime() {
        return stopAtTime;
    }

    public void setStopAtTime(String stopAtTime) {
        this.stopAtTime = stopAtTime;
    }

    public String getNewDatabaseName() {
        return newDatabaseName;
    }

    public void setNewDatabaseName(String newDatabaseName) {
        this.newDatabaseName = newDatabaseName;
    }

    public List<SqlDatabaseFile> getSqlDatabaseFiles() {
        return sqlDatabaseFiles;
    }

    public void setSqlDatabaseFiles(List<SqlDatabaseFile> sqlDatabaseFiles) {
        this.sqlDatabaseFiles = sqlDatabaseFiles;
    }
}
