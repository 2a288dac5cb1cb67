/*
 * Request holder extending NwBase that names one backup job. JAXB binds it as root element
 * backupJobGetInput through the getter and setter.
 */
package com.emc.nw.model.parameters.backupjob;

import com.emc.nw.model.parameters.base.NwBase;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobGetInput extends NwBase {

    private String backupJobName;

    public String getBackupJobName() {
        return backupJobName;
    }

    public void setBackupJobName(String backupJobName) {
        this.backupJobName = backupJobName;
    }
}
