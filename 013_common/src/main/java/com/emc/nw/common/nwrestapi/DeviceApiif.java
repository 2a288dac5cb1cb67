package com.emc.nw.common.nwrestapi;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.model.nwrestapi.DeviceList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.PoolList;
import com.emc.nw.model.nwrestapi.StorageNodeList;

public abstract interface DeviceApiif
{
  public abstract DeviceList getDevices(NwRestApiInfo nwRestApiInfo)
    throws McuiException;

  public abstract PoolList getPools(NwRestApiInfo nwRestApiInfo, String filter, String fields)
    throws McuiException;

  public abstract StorageNodeList getStorageNodes(NwRestApiInfo nwRestApiInfo)
    throws McuiException;
}
