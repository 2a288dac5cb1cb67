/*
 * Describes one backup version of a database, read from JSON with unknown keys skipped: a level
 * string plus two time values stored as int.
 */
package com.emc.nw.model.vproxyapi;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DatabaseBackupVersion {
    @JsonProperty(value = "BackupLevel")
    private String backupLevel;

    /**
     * Both times are 32-bit ints that read as 0 when their keys are missing from the JSON.
     */
    @JsonProperty(value = "BackupTime")
    private int backupTime;

    @JsonProperty(value = "ServerBackupTime")
    private int serverBackupTime;

    public DatabaseBackupVersion() {
        // Empty constructor
    }

    /**
     * Arguments come as level, backupTime, serverBackupTime; the setters are independent, so their
     * call order does not matter.
     */
    public DatabaseBackupVersion(String backupLevel, int backupTime, int serverBackupTime) {
        setBackupTime(backupTime);
        setBackupLevel(backupLevel);
        setServerBackupTime(serverBackupTime);
    }

    public String getBackupLevel() {
        return this.backupLevel;
    }

    public void setBackupLevel(String backupLevel) {
        this.backupLevel = backupLevel;
    }

    public int getBackupTime() {
        return this.backupTime;
    }

    public void setBackupTime(int backupTime) {
        this.backupTime = backupTime;
    }

    public int getServerBackupTime() {
        return this.serverBackupTime;
    }

    public void setServerBackupTime(int serverBackupTime) {
        this.serverBackupTime = serverBackupTime;
    }
}
