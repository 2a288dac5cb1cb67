/*
 * Request holder extending NwBase that carries a whole NwBackupJob and an NwDdrInfo object rather
 * than a name. Both references are stored without copying, so later changes by the caller show
 * through.
 */
package com.emc.nw.model.parameters.backupjob;

import com.emc.nw.model.NwBackupJob;
import com.emc.nw.model.NwDdrInfo;
import com.emc.nw.model.parameters.base.NwBase;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobDeleteListInput extends NwBase {

    NwBackupJob backupJob;
    NwDdrInfo ddrInfo;

    public NwBackupJob getBackupJob() {
        return backupJob;
    }

    public void setBackupJob(NwBackupJob backupJob) {
        this.backupJob = backupJob;
    }

    public NwDdrInfo getDdrInfo() {
        return ddrInfo;
    }

    public void setDdrInfo(NwDdrInfo ddrInfo) {
        this.ddrInfo = ddrInfo;
    }
}
