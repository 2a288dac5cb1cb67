/*
 * Result holder naming one backup job. JsonAutoDetect with defaults lets Jackson take the property
 * from the public getter and setter, and JAXB uses the same pair.
 */
package com.emc.nw.model.parameters.backupjob;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@JsonAutoDetect
public class BackupJobAddClientOutput {

    private String backupJobName;

    public String getBackupJobName() {
        return backupJobName;
    }

    public void setBackupJobName(String backupJobName) {
        this.backupJobName = backupJobName;
    }

}
