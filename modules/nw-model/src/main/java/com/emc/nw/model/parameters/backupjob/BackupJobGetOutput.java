/*
 * Holds the result of a backup job lookup as a JAXB root element: job name, job type, and the ddr
 * reference and index. Each getter/setter pair becomes one XML property, and nothing is checked.
 */
package com.emc.nw.model.parameters.backupjob;

import com.emc.nw.model.NwReferenceId;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobGetOutput {
    String backupJobName;
    String backupJobType;
    NwReferenceId ddrReferenceId;
    /**
     * Primitive int, so when unset it reads as 0 and cannot be told apart from a real index 0.
     */
    int ddrIndex;

    public String getBackupJobName () {
        return backupJobName;
    }

    public void setBackupJobName (String backupJobName) {
        this.backupJobName = backupJobName;
    }

    public NwReferenceId getDdrReferenceId () {
        return ddrReferenceId;
    }

    public String getBackupJobType () {
        return backupJobType;
    }

    public void setBackupJobType (String bjType) {
        this.backupJobType = bjType;
    }

    public void setDdrReferenceId (NwReferenceId ddrReferenceId) {
        this.ddrReferenceId = ddrReferenceId;
    }

    public int getDdrIndex () {
        return ddrIndex;
    }

    public void setDdrIndex (int ddrIndex) {
        this.ddrIndex = ddrIndex;
    }
}
