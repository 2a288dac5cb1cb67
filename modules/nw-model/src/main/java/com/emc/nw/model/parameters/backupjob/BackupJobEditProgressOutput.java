/*
 * Result holder for one backup job name, the task NwReferenceId and an NwEditJobInfo object. All
 * three are stored and returned by reference, with no checks.
 */
package com.emc.nw.model.parameters.backupjob;

import com.emc.nw.model.NwEditJobInfo;
import com.emc.nw.model.NwReferenceId;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobEditProgressOutput {

    private String backupJobName;
    private NwReferenceId taskReferenceId;
    /**
     * JAXB derives the element name nwEditJobInfo from this getter and setter, so the nw prefix
     * appears in the XML.
     */
    private NwEditJobInfo nwEditJobInfo;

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

    public NwEditJobInfo getNwEditJobInfo() {
        return nwEditJobInfo;
    }

    public void setNwEditJobInfo(NwEditJobInfo nwEditJobInfo) {
        this.nwEditJobInfo = nwEditJobInfo;
    }
}
