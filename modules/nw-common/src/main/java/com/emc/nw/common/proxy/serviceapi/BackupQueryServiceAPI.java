package com.emc.nw.common.proxy.serviceapi;

import com.emc.nw.model.BackupJob;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;

import java.util.List;

/**
 * Queries the backup jobs (policy workflows) that protect VMs.
 */
public interface BackupQueryServiceAPI {

    /**
     * All VM backup jobs of the server of connInfo; forceRefresh asks for fresh data.
     */
    List<BackupJob> getAllVmBackupJobs(boolean forceRefresh, NwRestApiInfo connInfo) throws Exception;
}
