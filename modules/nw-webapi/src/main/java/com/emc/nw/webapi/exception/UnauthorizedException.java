/*
 * Carries an HTTP 401 Unauthorized error. create, with a message id, a pattern and arguments,
 * stands beside the deprecated message-only and cause-only constructors.
 */
package com.emc.nw.webapi.exception;

import jakarta.ws.rs.core.Response;

public class UnauthorizedException extends ClientErrorException {
    private static final long serialVersionUID = 1L;

    @Deprecated
    public UnauthorizedException(String msg) {
        super(msg);
    }

    @Deprecated
    public UnauthorizedException(Throwable t) {
        super(t);
    }

    private UnauthorizedException(String messageID, String message, Object... args) {
        super(messageID, message, args);
    }

    @Override
    public Response.Status getStatus() {
        return Response.Status.UNAUTHORIZED;
    }

    /**
     * Gives outside code access to the private constructor that records the message id.
     */
    public static UnauthorizedException create(String messageID, String message, Object... args) {
        return new UnauthorizedException(messageID, message, args);
    }
}
