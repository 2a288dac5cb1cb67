/*
 * Signals that no locally stored SSO client has the given issuer; the issuer appears in the
 * message and is returned by getValue.
 */
package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

public class SSOClientIssuerNotFoundException extends BRException {

    private String _issuer;

    private static final long serialVersionUID = 1L;

    public SSOClientIssuerNotFoundException(String issuer) {
        super(String.format("A SSO client with issuer %s does not exist in the local database", issuer));
        _issuer = issuer;
    }

    public String getValue() {
        return _issuer;
    }

}
