/*
 * Extends BackupAction with a backup level and a minimum retention period. Both are kept as
 * unparsed strings that stay null until set, with no check on their values.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class SnapshotBackupAction extends BackupAction {
    private String backupLevel;
    private String minRetentionPeriod;

    public String getBackupLevel() {
        return backupLevel;
    }

    public void setBackupLevel(String backupLevel) {
        this.backupLevel = backupLevel;
    }

    public String getMinRetentionPeriod() {
        return minRetentionPeriod;
    }

    public void setMinRetentionPeriod(String minRetentionPeriod) {
        this.minRetentionPeriod = minRetentionPeriod;
    }
}
