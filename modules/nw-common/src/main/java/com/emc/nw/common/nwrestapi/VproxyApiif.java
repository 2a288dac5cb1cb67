/*
 * Declares list, get, update, delete and add for vProxies, keyed by vproxyName, each failing with
 * McuiException.
 */
package com.emc.nw.common.nwrestapi;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.VProxy;
import com.emc.nw.model.nwrestapi.VProxyList;

public abstract interface VproxyApiif
{
  public abstract VProxyList getVproxies(NwRestApiInfo nwRestApiInfo)
    throws McuiException;

  public abstract VProxy getVproxy(NwRestApiInfo nwRestApiInfo, String vproxyName)
    throws McuiException;

  public abstract void updateVproxy(NwRestApiInfo nwRestApiInfo, String vproxyName, VProxy vproxy)
    throws McuiException;

  public abstract void deleteVproxy(NwRestApiInfo nwRestApiInfo, String vproxyName)
    throws McuiException;

  /**
   * Unlike update and delete, which return nothing, adding a vProxy returns a String.
   */
  public abstract String addVproxy(NwRestApiInfo nwRestApiInfo, VProxy vproxy)
    throws McuiException;
}
