/*
 * Declares one client query returning a ClientList, with query parameters passed as a map from
 * name to value.
 */
package com.emc.nw.common.nwrestapi;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.model.nwrestapi.ClientList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;

import java.util.Map;

public abstract interface ClientApiif
{
  public abstract ClientList getClients(NwRestApiInfo nwRestApiInfo, Map<String, Object> queryParams)
    throws McuiException;
}
