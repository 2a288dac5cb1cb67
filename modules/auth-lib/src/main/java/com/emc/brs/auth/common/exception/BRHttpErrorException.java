package com.emc.brs.auth.common.exception;

import org.springframework.http.HttpStatus;

/**
 * BRS Http Error Exception
 */
public class BRHttpErrorException extends BRException {

    private final HttpStatus _statusCode;
    private final String _statusText;
    private final ErrorMessage _errorMessage;

    private static final long serialVersionUID = 1L;

    /**
     * default constructor
     *
     * @param statusCode
     */
    public BRHttpErrorException(HttpStatus statusCode) {
        this(statusCode, statusCode.name(), null);
    }

    /**
     * default constructor
     *
     * @param statusCode
     * @param statusText
     */
    public BRHttpErrorException(HttpStatus statusCode, String statusText) {
        this(statusCode, statusText, null);
    }

    /**
     * default constructor
     *
     * @param statusCode
     * @param statusText
     * @param errorMessage
     */
    public BRHttpErrorException(HttpStatus statusCode, String statusText, ErrorMessage errorMessage) {
        super(statusCode.value() + " " + statusText + (errorMessage == null ? "" : ". Server message: " + errorMessage.getMessage()));
        this._statusCode = statusCode;
        this._statusText = statusText;
        this._errorMessage = errorMessage;
    }

    /**
     * get status code
     *
     * @return
     */
    public int getStatusCode() {
        return _statusCode.value();
    }

    /**
     * get status text
     *
     * @return
     */
    public String getStatusText() {
        return _statusText;
    }

    /**
     * get error message
     *
     * @return
     */
    public ErrorMessage getErrorMessage() {
        return _errorMessage;
    }

}
