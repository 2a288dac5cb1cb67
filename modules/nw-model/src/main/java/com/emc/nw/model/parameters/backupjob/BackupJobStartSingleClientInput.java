/*
 * Request to start a backup job for one client, bound to XML by JAXB and extending NwBase. The
 * client is given both as a UUID string and as a vSphere ManagedObjectReference, and the job by
 * name and optional id. The class keeps these values side by side without checking that they
 * agree.
 */
package com.emc.nw.model.parameters.backupjob;

import com.emc.nw.model.parameters.base.NwBase;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobStartSingleClientInput extends NwBase {
    String backupJobName;
    String clientUuid;
    String networkerBackupJobId;
    ManagedObjectReference moref;
    /**
     * Boolean wrapper read through isUseChangedBlockList, where null means the caller did not
     * choose.
     */
    Boolean useChangedBlockList;

    public String getBackupJobName () {
        return backupJobName;
    }

    public void setBackupJobName (String backupJobName) {
        this.backupJobName = backupJobName;
    }

    public String getClientUuid () {
        return clientUuid;
    }

    public void setClientUuid (String clientUuid) {
        this.clientUuid = clientUuid;
    }

    public String getNetworkerBackupJobId () {
        return networkerBackupJobId;
    }

    public void setNetworkerBackupJobId (String networkerBackupJobId) {
        this.networkerBackupJobId = networkerBackupJobId;
    }

    public Boolean isUseChangedBlockList () {
        return useChangedBlockList;
    }

    public void setUseChangedBlockList (Boolean useChangedBlockList) {
        this.useChangedBlockList = useChangedBlockList;
    }

    public ManagedObjectReference getMoref () {
        return moref;
    }

    public void setMoref (ManagedObjectReference moref) {
        this.moref = moref;
    }
}
