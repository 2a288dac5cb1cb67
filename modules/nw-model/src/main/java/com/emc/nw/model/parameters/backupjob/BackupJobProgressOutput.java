/*
 * Reply to a progress request that carries the job name and task reference together with an
 * NwTaskInfo for that task. JAXB binds it through the getter/setter pairs of its private fields.
 */
package com.emc.nw.model.parameters.backupjob;

import com.emc.nw.model.NwReferenceId;
import com.emc.nw.model.NwTaskInfo;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobProgressOutput {
    private String backupJobName;
    private NwReferenceId taskReferenceId;
    /**
     * Null until a caller sets it, so readers must handle a reply that has no task info.
     */
    private NwTaskInfo nwTaskInfo;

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

    public NwTaskInfo getNwTaskInfo () {
        return nwTaskInfo;
    }

    public void setNwTaskInfo (NwTaskInfo nwTaskInfo) {
        this.nwTaskInfo = nwTaskInfo;
    }
}
