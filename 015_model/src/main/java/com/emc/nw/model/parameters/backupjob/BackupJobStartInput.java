/*
 * Request to start a backup job, bound to XML by JAXB and extending NwBase. It names the job and
 * its policy, may carry a job id, holds two optional Boolean switches and carries the connection
 * info for the REST API. Every field is a plain property, and the class keeps no rules between
 * them.
 */
package com.emc.nw.model.parameters.backupjob;

import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.parameters.base.NwBase;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobStartInput extends NwBase {
    String backupJobName;
    String backupJobPolicyName;
    /**
     * Null unless set, and nothing here requires it alongside the name.
     */
    String networkerBackupJobId;
    /**
     * Boolean wrapper, so null (not specified) stays distinct from false, both for this switch and
     * for useChangedBlockList.
     */
    Boolean onlyOutOfDate;
    //Whether to use the changed block list (changed block tracking) for this backup session.
    Boolean useChangedBlockList;
    /**
     * Connection details held as an NwRestApiInfo reference. The getter returns this same object,
     * not a copy.
     */
    NwRestApiInfo connInfo;

    public String getBackupJobName () {
        return backupJobName;
    }

    public void setBackupJobName (String backupJobName) {
        this.backupJobName = backupJobName;
    }

    public String getBackupJobPolicyName () {
        return backupJobPolicyName;
    }

    public void setBackupJobPolicyName (String backupJobPolicyName) {
        this.backupJobPolicyName = backupJobPolicyName;
    }

    public String getNetworkerBackupJobId () {
        return networkerBackupJobId;
    }

    public void setNetworkerBackupJobId (String networkerBackupJobId) {
        this.networkerBackupJobId = networkerBackupJobId;
    }

    public Boolean getOnlyOutOfDate () {
        return onlyOutOfDate;
    }

    public void setOnlyOutOfDate (Boolean onlyOutOfDate) {
        this.onlyOutOfDate = onlyOutOfDate;
    }

    public Boolean getUseChangedBlockList () {
        return useChangedBlockList;
    }

    public void setUseChangedBlockList (Boolean useChangedBlockList) {
        this.useChangedBlockList = useChangedBlockList;
    }

    public NwRestApiInfo getConnInfo () {
        return connInfo;
    }

    public void setConnInfo (NwRestApiInfo connInfo) {
        this.connInfo = connInfo;
    }
}
