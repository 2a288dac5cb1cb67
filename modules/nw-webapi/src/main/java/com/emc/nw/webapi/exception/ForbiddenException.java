/*
 * Carries an HTTP 403 Forbidden error. New code builds it through create with a message id, a
 * pattern and arguments, since the message-only and cause-only constructors are deprecated.
 */
package com.emc.nw.webapi.exception;

import jakarta.ws.rs.core.Response;

public class ForbiddenException extends ClientErrorException {
    private static final long serialVersionUID = 1L;

    @Deprecated
    public ForbiddenException(String msg) {
        super(msg);
    }

    @Deprecated
    public ForbiddenException(Throwable t) {
        super(t);
    }

    private ForbiddenException(String messageID, String message, Object... args) {
        super(messageID, message, args);
    }

    /**
     * Sole route to the private constructor that keeps the message id.
     */
    public static ForbiddenException create(String messageID, String message, Object... args) {
        return new ForbiddenException(messageID, message, args);
    }

    @Override
    public Response.Status getStatus() {
        return Response.Status.FORBIDDEN;
    }
}
