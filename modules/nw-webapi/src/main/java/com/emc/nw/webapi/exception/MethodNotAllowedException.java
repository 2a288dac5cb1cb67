/*
 * Carries an HTTP 405 Method Not Allowed error, built through create with a message id, a pattern
 * and arguments. The plain message and cause constructors are deprecated.
 */
package com.emc.nw.webapi.exception;

import jakarta.ws.rs.core.Response;

public class MethodNotAllowedException extends ClientErrorException {
    private static final long serialVersionUID = 1L;

    @Deprecated
    public MethodNotAllowedException(String msg) {
        super(msg);
    }

    @Deprecated
    public MethodNotAllowedException(Throwable t) {
        super(t);
    }

    private MethodNotAllowedException(String messageID, String message, Object... args) {
        super(messageID, message, args);
    }

    @Override
    public Response.Status getStatus() {
        return Response.Status.METHOD_NOT_ALLOWED;
    }

    /**
     * Exposes the private constructor that records the message id.
     */
    public static MethodNotAllowedException create(String messageID, String message, Object... args) {
        return new MethodNotAllowedException(messageID, message, args);
    }
}
