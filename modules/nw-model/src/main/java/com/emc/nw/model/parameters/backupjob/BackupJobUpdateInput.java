/*
 * Request to change an existing backup job: it names the current job and may give a new name, a
 * new ddr index and reference, and a StorageTarget choice. It extends NwBase, and JAXB binds it
 * through the getter/setter pairs. No rule here ties the fields together.
 */
package com.emc.nw.model.parameters.backupjob;

import com.emc.nw.model.NwReferenceId;
import com.emc.nw.model.parameters.base.NwBase;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobUpdateInput extends NwBase {
    private String currentBackupJobName;
    private String newBackupJobName;
    /**
     * Integer wrapper, so null (no new index given) stays distinct from index 0.
     */
    private Integer newDdrIndex;
    private NwReferenceId newDdrReferenceid;
    private StorageTarget storageTarget;

    public String getCurrentBackupJobName() {
        return currentBackupJobName;
    }

    public void setCurrentBackupJobName(String currentBackupJobName) {
        this.currentBackupJobName = currentBackupJobName;
    }

    public String getNewBackupJobName() {
        return newBackupJobName;
    }

    public void setNewBackupJobName(String newBackupJobName) {
        this.newBackupJobName = newBackupJobName;
    }

    public Integer getNewDdrIndex() {
        return newDdrIndex;
    }

    public void setNewDdrIndex(Integer ddrIndex) {
        this.newDdrIndex = ddrIndex;
    }

    public NwReferenceId getNewDdrReferenceid() {
        return newDdrReferenceid;
    }

    public void setNewDdrReferenceid(NwReferenceId newDdrReferenceid) {
        this.newDdrReferenceid = newDdrReferenceid;
    }

    public StorageTarget getStorageTarget() {
        return storageTarget;
    }

    public void setStorageTarget(StorageTarget storageTarget) {
        this.storageTarget = storageTarget;
    }

    /**
     * JAXB writes the constant name, for example DDR, as the XML value. A null storageTarget is a
     * separate state from NO_CHANGE.
     */
    public static enum StorageTarget {
        NO_CHANGE,
        DDR,
        GSAN
    }
}
