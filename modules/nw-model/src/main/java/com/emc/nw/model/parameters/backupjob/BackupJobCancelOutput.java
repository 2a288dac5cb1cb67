/*
 * Result holder reporting a backup job name, the task NwReferenceId and a client name. It adds
 * clientName to the two values of BackupJobCancelInput, performs no checks, and leaves unset
 * values null when JAXB writes it.
 */
package com.emc.nw.model.parameters.backupjob;

import com.emc.nw.model.NwReferenceId;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobCancelOutput {

    private String backupJobName;
    private NwReferenceId taskReferenceId;
    private String clientName;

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

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

}
