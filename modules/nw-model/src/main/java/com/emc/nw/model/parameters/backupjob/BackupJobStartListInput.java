/*
 * Request naming a backup job by name and optional job id, with NwBase as its base. Both fields
 * are package-private, so JAXB maps each getter/setter pair to one XML property.
 */
package com.emc.nw.model.parameters.backupjob;

import com.emc.nw.model.parameters.base.NwBase;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobStartListInput extends NwBase {
    String backupJobName;
    String networkerBackupJobId;

    public String getBackupJobName () {
        return backupJobName;
    }

    public void setBackupJobName (String backupJobName) {
        this.backupJobName = backupJobName;
    }

    public String getNetworkerBackupJobId () {
        return networkerBackupJobId;
    }

    public void setNetworkerBackupJobId (String networkerBackupJobId) {
        this.networkerBackupJobId = networkerBackupJobId;
    }
}
