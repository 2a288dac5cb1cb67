/*
 * Carries an HTTP 408 Request Timeout error built from a message or a cause; it has neither a
 * message id nor a create factory.
 */
package com.emc.nw.webapi.exception;

import jakarta.ws.rs.core.Response;

public class TimeoutException extends ClientErrorException {
    private static final long serialVersionUID = 1L;

    public TimeoutException(String msg) {
        super(msg);
    }

    public TimeoutException(Throwable t) {
        super(t);
    }

    @Override
    public Response.Status getStatus() {
        return Response.Status.REQUEST_TIMEOUT;
    }
}
