/*
 * Request for the progress of a backup job, naming the job and the task reference to look up. JAXB
 * binds it through the getter/setter pairs of its private fields.
 */
package com.emc.nw.model.parameters.backupjob;

import com.emc.nw.model.NwReferenceId;
import com.emc.nw.model.parameters.base.NwBase;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobProgressInput extends NwBase {
    private String backupJobName;
    /**
     * Null until set, and no default task is chosen here.
     */
    private NwReferenceId taskReferenceId;

    public String getBackupJobName () {
        return backupJobName;
    }

    public void setBackupJobName (String backupJobName) {
        this.backupJobName = backupJobName;
    }

    public NwReferenceId getTaskReferenceId () {
        return taskReferenceId;
    }

    public void setTaskReferenceId (NwReferenceId taskReferenceId) {
        this.taskReferenceId = taskReferenceId;
    }
}
