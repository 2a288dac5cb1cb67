/*
 * Declares one parameterless call returning a ClientList; unlike most interfaces here it takes no
 * NwRestApiInfo.
 */
package com.emc.nw.common.nwrestapi;

import com.emc.nw.model.nwrestapi.ClientList;

import java.io.UnsupportedEncodingException;

public abstract interface DatazoneApiif
{
  public abstract ClientList getClientList()
    throws UnsupportedEncodingException;
}
