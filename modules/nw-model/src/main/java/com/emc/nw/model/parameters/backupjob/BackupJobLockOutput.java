/*
 * Reply to a backup job lock request, naming the job by name, type and id and carrying its
 * resulting lock state. The fields are private, so JAXB binds it through the getter/setter pairs.
 */
package com.emc.nw.model.parameters.backupjob;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobLockOutput {
    private String backupJobName;
    /**
     * Boolean wrapper, so null (never set) is possible alongside true and false, and a caller that
     * unboxes the value from isBackupJobLocked gets a NullPointerException on null.
     */
    private Boolean backupJobLocked;
    private String backupJobType;
    private String backupJobId;

    public String getBackupJobName() {
        return backupJobName;
    }

    public void setBackupJobName(String backupJobName) {
        this.backupJobName = backupJobName;
    }

    public Boolean isBackupJobLocked() {
        return backupJobLocked;
    }

    public void setBackupJobLocked(Boolean backupJobLocked) {
        this.backupJobLocked = backupJobLocked;
    }

    public String getBackupJobType() {
        return backupJobType;
    }

    public void setBackupJobType(String backupJobType) {
        this.backupJobType = backupJobType;
    }

    public String getBackupJobId() {
        return backupJobId;
    }

    public void setBackupJobId(String backupJobId) {
        this.backupJobId = backupJobId;
    }
}
