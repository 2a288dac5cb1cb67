/*
 * Proxy for the VM backup jobs (policy workflows) of the backup server, registered as bean
 * "backupJobProxy".
 */
package com.emc.nw.common.proxy;

import com.emc.nw.model.BackupJob;

import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service("backupJobProxy")
@Scope("prototype")
public class BackupJobProxy extends CommonBaseProxy {

    /**
     * Fetches the VM backup jobs from the server; forceRefresh asks for fresh data.
     */
    public List<BackupJob> getBackupJobs(boolean forceRefresh) {
        return getVmBackupJobsFromServer(forceRefresh, null);
    }
}
