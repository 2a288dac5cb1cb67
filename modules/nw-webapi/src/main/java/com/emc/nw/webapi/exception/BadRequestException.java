/*
 * Carries an HTTP 400 Bad Request error. getStatus fixes the status, and create is the only way to
 * reach the constructor that takes a message id, a pattern with {0}-style slots and the slot
 * arguments.
 */
package com.emc.nw.webapi.exception;

import jakarta.ws.rs.core.Response;

public class BadRequestException extends ClientErrorException {
    private static final long serialVersionUID = 1L;

    /**
     * message (String)
     */
    @Deprecated
    public BadRequestException(String message) {
        super(message);
    }

    /**
     * message (String)
     */
    private BadRequestException(String messageID, String message, Object... args) {
        super(messageID, message, args);
    }

    /**
     * cause (Throwable)
     */
    @Deprecated
    public BadRequestException(Throwable t) {
        super(t);
    }

    /**
     * The query filter parser builds its errors here. For example, an unclosed quote passes the
     * quote character for the {0} slot.
     */
    public static BadRequestException create(String messageID, String message, Object... args) {
        return new BadRequestException(messageID, message, args);
    }

    @Override
    public Response.Status getStatus() {
        return Response.Status.BAD_REQUEST;
    }
}
