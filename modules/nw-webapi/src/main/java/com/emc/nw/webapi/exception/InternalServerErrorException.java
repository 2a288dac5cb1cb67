/*
 * Carries an HTTP 500 error. create passes a message id, a pattern and arguments, while the
 * deprecated constructors take only a message, a cause, or both.
 */
package com.emc.nw.webapi.exception;

import jakarta.ws.rs.core.Response;

public class InternalServerErrorException extends ServerErrorException {
    private static final long serialVersionUID = 1L;

    /**
     * message (String)
     */
    @Deprecated
    public InternalServerErrorException(String msg) {
        super(null, msg);
    }

    /**
     * message (String)
     * cause (Throwable)
     */
    @Deprecated
    public InternalServerErrorException(String msg, Throwable cause) {
        super(msg, cause);
    }

    /**
     * cause (Throwable)
     */
    @Deprecated
    public InternalServerErrorException(Throwable t) {
        super(t);
    }

    private InternalServerErrorException(String messageID, String message, Object... args) {
        super(messageID, message, args);
    }

    /**
     * Stays 500 whichever constructor built the instance.
     */
    @Override
    public Response.Status getStatus() {
        return Response.Status.INTERNAL_SERVER_ERROR;
    }

    /**
     * The only public way to attach a message id, because the id-taking constructor itself is
     * private.
     */
    public static InternalServerErrorException create(String messageID, String message, Object... args) {
        return new InternalServerErrorException(messageID, message, args);
    }
}
