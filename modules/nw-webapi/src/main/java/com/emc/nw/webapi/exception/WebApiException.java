/*
 * Base of the web API exception types. It keeps a message id and its raw parameters beside the
 * formatted text, and every subclass names its HTTP status through getStatus.
 */
package com.emc.nw.webapi.exception;

import jakarta.ws.rs.core.Response;

import java.text.MessageFormat;

public abstract class WebApiException extends Exception {

    private static final long serialVersionUID = 1L;

    private String messageId;
    private Object[] messageParams;

    public WebApiException(String messageId, String message, Object[] messageParams) {
        // The text is the pattern with the parameters filled in, e.g. "Field {0} bad" with "x"
        // gives "Field x bad". The raw parameters stay in messageParams; the deprecated
        // constructors leave both fields null.
        super(MessageFormat.format(message, messageParams));
        this.messageId = messageId;
        this.messageParams = messageParams;
    }

    @Deprecated
    public WebApiException(String msg) {
        super(msg);
    }

    @Deprecated
    public WebApiException(String msg, Throwable cause) {
        super(msg, cause);
    }

    @Deprecated
    public WebApiException(Throwable t) {
        super(t);
    }

    public abstract Response.Status getStatus();

    public Object[] getMessageParams() {
        return messageParams;
    }

    public String getMessageId() {
        return messageId;
    }
}
