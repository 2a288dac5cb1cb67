/*
 * Result holder returning the same job info NwReferenceId as the matching input, with no NwBase
 * parent. The value is null until set.
 */
package com.emc.nw.model.parameters.backupjob;

import com.emc.nw.model.NwReferenceId;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobCancelSubBackupJobOutput {

    private NwReferenceId jobInfoReferenceId;

    public NwReferenceId getJobInfoReferenceId() {
        return jobInfoReferenceId;
    }

    public void setJobInfoReferenceId(NwReferenceId jobInfoReferenceId) {
        this.jobInfoReferenceId = jobInfoReferenceId;
    }

}
