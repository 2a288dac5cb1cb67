/*
 * Request holder extending NwBase that names one backup job to look up. JAXB binds it as root
 * element backupJobExistsInput.
 */
package com.emc.nw.model.parameters.backupjob;

import com.emc.nw.model.parameters.base.NwBase;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobExistsInput extends NwBase {

    String backupJobName;

    public String getBackupJobName() {
        return backupJobName;
    }

    public void setBackupJobName(String backupJobName) {
        this.backupJobName = backupJobName;
    }
}
