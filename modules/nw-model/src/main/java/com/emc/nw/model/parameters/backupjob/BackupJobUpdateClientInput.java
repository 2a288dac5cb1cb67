/*
 * Request to change which clients belong to a backup job: one list of clients to add and one to
 * remove, both typed as BackupJobAddClientInput. JAXB writes each list as repeated elements, and
 * the job is named by name and type.
 */
package com.emc.nw.model.parameters.backupjob;

import com.emc.nw.model.parameters.base.NwBase;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement
public class BackupJobUpdateClientInput extends NwBase {
    private String backupJobName;
    private String backupJobType;
    /**
     * Either list may be null or empty. The getters return the stored list itself, so a caller who
     * changes it changes this request.
     */
    private List<BackupJobAddClientInput> addClientList;
    private List<BackupJobAddClientInput> deleteClientList;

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

    public List<BackupJobAddClientInput> getAddClientList () {
        return addClientList;
    }

    public void setAddClientList (List<BackupJobAddClientInput> addClientList) {
        this.addClientList = addClientList;
    }

    public List<BackupJobAddClientInput> getDeleteClientList () {
        return deleteClientList;
    }

    public void setDeleteClientList (List<BackupJobAddClientInput> deleteClientList) {
        this.deleteClientList = deleteClientList;
    }
}
