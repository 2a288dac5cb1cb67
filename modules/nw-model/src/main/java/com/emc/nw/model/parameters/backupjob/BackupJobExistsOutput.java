/*
 * Result holder with one flag saying whether a backup job exists.
 */
package com.emc.nw.model.parameters.backupjob;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobExistsOutput {

    /**
     * Boxed, so null means never set, which is distinct from false. Unboxing null throws
     * NullPointerException.
     */
    private Boolean backupJobExists;

    public Boolean getBackupJobExists() {
        return backupJobExists;
    }

    public void setBackupJobExists(Boolean backupJobExists) {
        this.backupJobExists = backupJobExists;
    }
}
