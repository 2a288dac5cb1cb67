/*
 * Carries an HTTP 501 Not Implemented error. Its plain message and cause constructors are not
 * deprecated and sit beside a create factory that adds a message id.
 */
package com.emc.nw.webapi.exception;

import jakarta.ws.rs.core.Response;

public class NotImplementedException extends ServerErrorException {
    private static final long serialVersionUID = 1L;

    /**
     * Construct new exception with "Not supported." message.
     */
    public NotImplementedException() {
        super(null, "Not supported.");
    }

    /**
     * message (String)
     */
    public NotImplementedException(String msg) {
        super(null, msg);
    }

    /**
     * cause (Throwable)
     */
    public NotImplementedException(Throwable t) {
        super(t);
    }

    private NotImplementedException(String messageID, String message, Object... args) {
        super(messageID, message, args);
    }

    @Override
    public Response.Status getStatus() {
        // Fixed at 501 for every instance, however it was built.
        return Response.Status.NOT_IMPLEMENTED;
    }

    /**
     * Only path to the private constructor that records a message id.
     */
    public static NotImplementedException create(String messageID, String message, Object... args) {
        return new NotImplementedException(messageID, message, args);
    }
}
