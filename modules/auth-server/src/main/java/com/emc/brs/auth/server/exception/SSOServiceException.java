/*
 * A general SSO service failure, optionally tied to an issuer.
 */
package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

public class SSOServiceException extends BRException {

    private String _issuer;

    private static final long serialVersionUID = 1L;

    public SSOServiceException(String message, String issuer) {
        // The message is a format pattern and the issuer is its single argument, so the message
        // should contain one %s placeholder; the other constructor leaves the issuer null.
        super(String.format(message, issuer));
        _issuer = issuer;
    }

    public SSOServiceException(String message) {
        super(message);
    }

    public String getValue() {
        return _issuer;
    }

}
