/*
 * Reports data that cannot be converted between JSON, RAP attributes and the API models. Callers
 * turn it into a 400 for request data or a 500 for server data; left unhandled it maps to 500.
 */
package com.emc.nw.webapi.exception;

import jakarta.ws.rs.core.Response;

public class ConversionException extends WebApiException {
    private static final long serialVersionUID = 1L;

    public ConversionException(String msg) {
        super(msg);
    }

    public ConversionException(String msg, Throwable t) {
        super(msg, t);
    }

    public ConversionException(Throwable t) {
        super(t);
    }

    @Override
    public Response.Status getStatus() {
        return Response.Status.INTERNAL_SERVER_ERROR;
    }
}
