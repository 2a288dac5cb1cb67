/*
 * Abstract base for client-error exceptions; each constructor just forwards its arguments to the
 * matching WebApiException constructor.
 */
package com.emc.nw.webapi.exception;

public abstract class ClientErrorException extends WebApiException {
    private static final long serialVersionUID = 1L;

    public ClientErrorException(String msg) {
        super(msg);
    }

    public ClientErrorException(String messageID, String message, Object... args) {
        super(messageID, message, args);
    }

    public ClientErrorException(Throwable t) {
        super(t);
    }
}
