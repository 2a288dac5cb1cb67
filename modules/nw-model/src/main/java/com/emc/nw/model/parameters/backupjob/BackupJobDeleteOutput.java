/*
 * Result holder returning one backup job name, null until set. JAXB maps it to root element
 * backupJobDeleteOutput.
 */
package com.emc.nw.model.parameters.backupjob;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobDeleteOutput {

    private String backupJobName;

    public String getBackupJobName() {
        return backupJobName;
    }

    public void setBackupJobName(String backupJobName) {
        this.backupJobName = backupJobName;
    }
}
