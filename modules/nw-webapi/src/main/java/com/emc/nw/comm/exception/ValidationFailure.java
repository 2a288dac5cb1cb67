/*
 * Lets a validation error name its HTTP status, which is 400 Bad Request unless overridden.
 */
package com.emc.nw.comm.exception;

import jakarta.ws.rs.core.Response;

public interface ValidationFailure
{
  default Response.Status getStatus(){
    return Response.Status.BAD_REQUEST;
  }
}
