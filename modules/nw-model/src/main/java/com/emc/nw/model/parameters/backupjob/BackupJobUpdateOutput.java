/*
 * Result of a backup job update: the job name with the ddr index and reference, bound to XML by
 * JAXB through its getter/setter pairs.
 */
package com.emc.nw.model.parameters.backupjob;

import com.emc.nw.model.NwReferenceId;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobUpdateOutput {
    private String backupJobName;
    /**
     * Integer wrapper, so a null index can be returned, unlike the primitive int index in
     * BackupJobGetOutput.
     */
    Integer ddrIndex;
    NwReferenceId ddrReferenceId;

    public String getBackupJobName () {
        return backupJobName;
    }

    public void setBackupJobName (String backupJobName) {
        this.backupJobName = backupJobName;
    }

    public Integer getDdrIndex () {
        return ddrIndex;
    }
    public void setDdrIndex (Integer ddrIndex) {
        this.ddrIndex = ddrIndex;
    }
    public NwReferenceId getDdrReferenceId () {
        return ddrReferenceId;
    }
    public void setDdrReferenceId (NwReferenceId ddrReferenceId) {
        this.ddrReferenceId = ddrReferenceId;
    }
}
