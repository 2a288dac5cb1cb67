/*
 * Checked exception for a rejected locale that reports HTTP 406 Not Acceptable instead of the
 * interface's default 400.
 */
package com.emc.nw.comm.exception;

import jakarta.ws.rs.core.Response;

public class UnsupportedLocaleException extends Exception implements ValidationFailure
{
  private static final long serialVersionUID = 1L; // NOSONAR
  
  public UnsupportedLocaleException(String s)
  {
    super(s);
  }
  
  public Response.Status getStatus(){
    return Response.Status.NOT_ACCEPTABLE;
  }
}
