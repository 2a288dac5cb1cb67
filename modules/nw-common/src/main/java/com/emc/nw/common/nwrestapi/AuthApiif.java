/*
 * Declares two ways to get an AuthResponse for a server and port. One takes a user name, a
 * password and a second host and port. The other takes an auth code plus a redirect URI.
 */
package com.emc.nw.common.nwrestapi;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.model.AuthResponse;

import java.io.UnsupportedEncodingException;

public abstract interface AuthApiif
{
  public abstract AuthResponse validateAuthCWithUserNameAndPassword(String server, String port, String userName, String password, String authServer, String authPort)
    throws UnsupportedEncodingException;

  public abstract AuthResponse validateAuthCWithAuthCode(String server, String port, String authCode, String redirectUri)
    throws McuiException;
}
