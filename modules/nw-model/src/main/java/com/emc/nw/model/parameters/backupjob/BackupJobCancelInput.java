/*
 * Request holder extending NwBase that identifies a backup job by name together with an
 * NwReferenceId for a task. Both are stored as given and are null when unset.
 */
package com.emc.nw.model.parameters.backupjob;

import com.emc.nw.model.NwReferenceId;
import com.emc.nw.model.parameters.base.NwBase;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobCancelInput extends NwBase {

    String backupJobName;
    NwReferenceId taskReferenceId;

    public String getBackupJobName() {
        return backupJobName;
    }

    public void setBackupJobName(String backupJobName) {
        this.backupJobName = backupJobName;
    }


    public NwReferenceId getTaskReferenceId() {
        return taskReferenceId;
    }

    public void setTaskReferenceId(NwReferenceId taskReferenceId) {
        this.taskReferenceId = taskReferenceId;
    }
}
