/*
 * Result holder naming one backup job. JAXB binds it, and Jackson does too through default
 * JsonAutoDetect, both from the same getter and setter.
 */
package com.emc.nw.model.parameters.backupjob;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@JsonAutoDetect
public class BackupJobCreateOutput {


    private String backupJobName;

    public String getBackupJobName() {
        return backupJobName;
    }

    public void setBackupJobName(String backupJobName) {
        this.backupJobName = backupJobName;
    }
}
