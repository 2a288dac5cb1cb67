/*
 * Carries the error body of a service response as JSON with the properties code, message and url;
 * fields that are null are left out of the output.
 */
package com.emc.brs.auth.common.exception;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Error message of an authentication service response: the message key, the localized message
 * and the URL of the failed request.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ErrorMessage implements Serializable {

    private String _code = null;
    private String _message = null;
    private String _url = null;

    private static final long serialVersionUID = 1L;

    /**
     * Protected so only Jackson and subclasses build an empty instance, which is then filled
     * through the setters.
     */
    protected ErrorMessage() {
    }

    /**
     * The url stays null here and so is omitted from the JSON until setUrl is called.
     */
    public ErrorMessage(String code, String message) {
        setCode(code);
        setMessage(message);
    }

    @JsonProperty("code")
    public String getCode() {
        return _code;
    }

    @JsonProperty("code")
    public void setCode(String code) {
        _code = code;
    }

    @JsonProperty("message")
    public String getMessage() {
        return _message;
    }

    @JsonProperty("message")
    public void setMessage(String message) {
        _message = message;
    }

    @JsonProperty("url")
    public String getUrl() {
        return _url;
    }

    @JsonProperty("url")
    public void setUrl(String url) {
        _url = url;
    }
}
