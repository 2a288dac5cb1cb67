/*
 * Carries an HTTP 409 Conflict error, raised when the resource is busy or changed underneath the
 * request.
 */
package com.emc.nw.webapi.exception;

import jakarta.ws.rs.core.Response;

public class ConflictException extends ClientErrorException {
    private static final long serialVersionUID = 1L;

    public ConflictException(String msg) {
        super(msg);
    }

    public ConflictException(Throwable t) {
        super(t);
    }

    @Override
    public Response.Status getStatus() {
        return Response.Status.CONFLICT;
    }
}
