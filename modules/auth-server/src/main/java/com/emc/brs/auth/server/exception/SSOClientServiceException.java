/*
 * A checked exception for SSO client service failures that carries an ErrorCode classifying the
 * failure alongside the usual message and cause.
 */
package com.emc.brs.auth.server.exception;

public class SSOClientServiceException extends Exception {

    private static final long serialVersionUID = -7949145192466287002L;

    private ErrorCode code;

    public SSOClientServiceException(final ErrorCode code, final String message) {
        super(message);
        this.code = code;
    }

    public SSOClientServiceException(final ErrorCode code, final Throwable cause) {
        super(cause);
        this.code = code;
    }

    public SSOClientServiceException(final ErrorCode code, final String message, final Throwable cause) {
        super(message, cause);
        this.code = code;

    }

    public ErrorCode getCode() {
        return code;
    }

    /**
     * Categories that callers can branch on through getCode; every constructor takes one, but none
     * of them rejects null.
     */
    public static enum ErrorCode {
        BAD_REQUEST,
        CONFIG_ERROR,
        UNEXPECTED_ERROR,
        NETWORK_ERROR,
        EXTERNAL_SERVICE_ERROR
    }
}
