/*
 * Request holder extending NwBase that identifies one backup job by name only. JAXB binds it as
 * root element backupJobDeleteInput.
 */
package com.emc.nw.model.parameters.backupjob;

import com.emc.nw.model.parameters.base.NwBase;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobDeleteInput extends NwBase {

    private String backupJobName;

    public String getBackupJobName() {
        return backupJobName;
    }

    public void setBackupJobName(String backupJobName) {
        this.backupJobName = backupJobName;
    }
}
