/*
 * Request to lock or unlock a backup job, bound to XML by JAXB and extending NwBase. The job is
 * named by name, type and id, and each getter/setter pair maps to one XML property. The object
 * only stores what callers set.
 */
package com.emc.nw.model.parameters.backupjob;

import com.emc.nw.model.parameters.base.NwBase;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobLockInput extends NwBase {
    String backupJobName;
    String backupJobType;
    String backupJobId;
    /**
     * Boolean wrapper, so null means the request did not say, which differs from an explicit
     * false.
     */
    Boolean isLockBackupJob;
    /**
     * Stored as given with no unit conversion, and null when not supplied.
     */
    Long backupExpirationTime;

    public String getBackupJobName () {
        return backupJobName;
    }

    public void setBackupJobName (String backupJobName) {
        this.backupJobName = backupJobName;
    }

    public String getBackupJobType () {
        return backupJobType;
    }

    public void setBackupJobType (String backupJobType) {
        this.backupJobType = backupJobType;
    }

    public String getBackupJobId () {
        return backupJobId;
    }

    public void setBackupJobId (String jobId) {
        this.backupJobId = jobId;
    }

    public Boolean getIsLockBackupJob () {
        return isLockBackupJob;
    }

    public void setIsLockBackupJob (Boolean isLock) {
        this.isLockBackupJob = isLock;
    }

    public Long getBackupExpirationTime () {
        return backupExpirationTime;
    }

    public void setBackupExpirationTime (Long backupExpirationTime) {
        this.backupExpirationTime = backupExpirationTime;
    }
}
