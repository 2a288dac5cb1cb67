/*
 * Declares a single boolean check, validateAdminLogin, taking only an NwRestApiInfo.
 */
package com.emc.nw.common.nwrestapi;

import com.emc.nw.model.nwrestapi.NwRestApiInfo;

import java.io.UnsupportedEncodingException;

public abstract interface InternalApiif
{
  public abstract boolean validateAdminLogin(NwRestApiInfo nwRestApiInfo)
    throws UnsupportedEncodingException;
}
