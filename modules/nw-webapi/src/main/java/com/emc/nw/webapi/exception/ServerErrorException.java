/*
 * Carries an HTTP 500 error and is the base of the other server-side errors. create passes a
 * message id, a pattern and arguments; the other constructors take a message, a cause, or both.
 */
package com.emc.nw.webapi.exception;

import jakarta.ws.rs.core.Response;

public class ServerErrorException extends WebApiException {
    private static final long serialVersionUID = 1L;

    public ServerErrorException(String msg) {
        super(msg);
    }

    public ServerErrorException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public ServerErrorException(Throwable t) {
        super(t);
    }

    protected ServerErrorException(String messageID, String message, Object... args) {
        super(messageID, message, args);
    }

    @Override
    public Response.Status getStatus() {
        return Response.Status.INTERNAL_SERVER_ERROR;
    }

    public static ServerErrorException create(String messageID, String message, Object... args) {
        return new ServerErrorException(messageID, message, args);
    }
}
