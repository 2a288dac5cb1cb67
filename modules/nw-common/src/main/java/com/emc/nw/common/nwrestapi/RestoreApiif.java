/*
 * Declares three VM recovery calls, all addressed by vCenter name, VM UUID and backup id, that
 * differ in result type and failure reporting.
 */
package com.emc.nw.common.nwrestapi;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.VMwareVmOpAppRecover;
import com.emc.nw.model.nwrestapi.VMwareVmOpRecover;
import com.sun.jersey.api.client.ClientResponse;

public abstract interface RestoreApiif
{
  public abstract boolean recoverVmBackup(NwRestApiInfo nwRestApiInfo, String vCenterName, String vmUuid, String backupId, VMwareVmOpRecover recoverRequest)
    throws McuiException;

  /**
   * Returns the raw Jersey ClientResponse and declares no checked exception, so status checks are
   * left to the caller.
   */
  public abstract ClientResponse recoverVmAppBackup(NwRestApiInfo nwRestApiInfo, String vCenterName, String vmUuid, String backupId, VMwareVmOpAppRecover appRecoverRequest);

  public abstract String recoverVmwareBackup(NwRestApiInfo nwRestApiInfo, String vCenterName, String vmUuid, String backupId, String instanceId, VMwareVmOpRecover recoverRequest, boolean waitForCompletion)
    throws McuiException;
}
