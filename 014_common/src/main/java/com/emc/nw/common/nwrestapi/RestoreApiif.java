/*
 * Declares the restore contract: VM recovery reports its outcome as a boolean, while app-level
 * recovery returns a raw JAX-RS Response for the caller to inspect.
 */
package com.emc.nw.common.nwrestapi;

import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.VMwareVmOpAppRecover;
import com.emc.nw.model.nwrestapi.VMwareVmOpRecover;

import jakarta.ws.rs.core.Response;

public interface RestoreApiif {
    public boolean recoverVmBackup(NwRestApiInfo nwInfo,String backupId, String clientName, String vmName, VMwareVmOpRecover op);
	Response recoverVmAppBackup(NwRestApiInfo nwInfo, String recoveryTarget, String targetId, String backupId,
			VMwareVmOpAppRecover operation);
}
