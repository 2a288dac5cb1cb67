/*
 * Carries an HTTP 410 Gone error. Unlike the id-based exceptions it has no message id, so each
 * create overload formats plain text and goes through the public string constructor.
 */
package com.emc.nw.webapi.exception;

import jakarta.ws.rs.core.Response;

public class GoneException extends ClientErrorException {
    private static final long serialVersionUID = 1L;

    public GoneException(String msg) {
        super(msg);
    }

    public GoneException(Throwable t) {
        super(t);
    }

    @Override
    public Response.Status getStatus() {
        return Response.Status.GONE;
    }

    /**
     * The text comes from the status itself, giving "HTTP 410 Gone".
     */
    public static GoneException create() {
        return new GoneException("HTTP " + Response.Status.GONE.getStatusCode() + " " +
                Response.Status.GONE.getReasonPhrase());
    }

    /**
     * The id is put into the text with String.format, so "x" yields "Resource 'x' is not found.".
     */
    public static GoneException create(String id) {
        return new GoneException(String.format("Resource '%s' is not found.", id));
    }

    public static GoneException create(String tenant, String id) {
        return new GoneException(String.format("Resource '%s' is not found.", id));
    }
}
