/*
 * Request holder extending NwBase with a backup job name, a type string, and two ways to point at
 * a target: an index and an NwReferenceId. Nothing here requires either one or chooses between
 * them when both are set.
 */
package com.emc.nw.model.parameters.backupjob;

import com.emc.nw.model.NwReferenceId;
import com.emc.nw.model.parameters.base.NwBase;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobCreateInput extends NwBase {

    private String backupJobName;
    private String backupJobType;
    /**
     * A boxed Integer, so null means not given and is distinct from index 0. Unboxing a null
     * result of getDdrIndex into an int throws NullPointerException.
     */
    private Integer ddrIndex;
    private NwReferenceId ddrReferenceId;

    public String getBackupJobName() {
        return backupJobName;
    }

    public void setBackupJobName(String backupJobName) {
        this.backupJobName = backupJobName;
    }

    public String getBackupJobType() {
        return backupJobType;
    }

    public void setBackupJobType(String backupJobType) {
        this.backupJobType = backupJobType;
    }

    public Integer getDdrIndex() {
        return ddrIndex;
    }

    public void setDdrIndex(Integer ddrIndex) {
        this.ddrIndex = ddrIndex;
    }

    public NwReferenceId getDdrReferenceId() {
        return ddrReferenceId;
    }

    public void setDdrReferenceId(NwReferenceId ddrReferenceId) {
        this.ddrReferenceId = ddrReferenceId;
    }


}
