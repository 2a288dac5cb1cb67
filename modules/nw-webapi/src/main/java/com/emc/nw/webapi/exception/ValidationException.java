/*
 * Reports invalid input and, unlike the other exceptions here, extends WebApiException directly
 * and maps to no HTTP status. create adds a message id and pattern arguments.
 */
package com.emc.nw.webapi.exception;

import jakarta.ws.rs.core.Response;

public class ValidationException extends WebApiException {
    private static final long serialVersionUID = 1L;

    /**
     * message (String)
     */
    public ValidationException(String message) {
        // Goes to the message-and-cause base constructor with no cause, so the message is kept
        // as given and messageId stays null.
        super(message, (Throwable) null);
    }

    /**
     * message (String)
     * cause (Throwable)
     */
    public ValidationException(String msg, Throwable t) {
        super(msg, t);
    }

    /**
     * cause (Throwable)
     */
    public ValidationException(Throwable t) {
        super(t);
    }

    private ValidationException(String messageID, String message, Object... args) {
        super(messageID, message, args);
    }

    @Override
    public Response.Status getStatus() {
        // Null, so any code that turns getStatus into a response must handle a missing status.
        return null;
    }

    public static ValidationException create(String messageID, String message, Object... args) {
        return new ValidationException(messageID, message, args);
    }
}
