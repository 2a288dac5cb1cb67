/*
 * Carries an HTTP 404 error and offers three kinds of factory. A bare one is worded from the
 * status, a resource-id one uses a fixed message id and pattern, and a general one takes an id, a
 * pattern and arguments.
 */
package com.emc.nw.webapi.exception;

import jakarta.ws.rs.core.Response;

public class NotFoundException extends ClientErrorException {
    private static final long serialVersionUID = 1L;

    @Deprecated
    public NotFoundException(String msg) {
        super(msg);
    }

    @Deprecated
    public NotFoundException(Throwable t) {
        super(t);
    }

    private NotFoundException(String messageID, String message, Object... args) {
        super(messageID, message, args);
    }

    @Override
    public Response.Status getStatus() {
        return Response.Status.NOT_FOUND;
    }

    /**
     * Gives "HTTP 404 Not Found" and records no message id.
     */
    public static NotFoundException create() {
        return new NotFoundException("HTTP " + Response.Status.NOT_FOUND.getStatusCode() + " " +
                Response.Status.NOT_FOUND.getReasonPhrase());
    }

    /**
     * The id is passed as the single argument for the fixed pattern, so it is also what
     * getMessageParams returns.
     */
    public static NotFoundException create(String id) {
        return new NotFoundException("i18n_c_0070", "Resource ''{0}'' is not found.", id);
    }

    public static NotFoundException create(String tenant, String id) {
        return new NotFoundException("i18n_c_0070", "Resource ''{0}'' is not found.", id);
    }

    public static NotFoundException create(String messageID, String message, Object... args) {
        return new NotFoundException(messageID, message, args);
    }
}
