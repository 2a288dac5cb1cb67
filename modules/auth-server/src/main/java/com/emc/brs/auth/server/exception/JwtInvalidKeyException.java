/*
 * Raised when a JWT key is blank or unusable; the secret key classes throw it from their
 * constructors.
 */
package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

public class JwtInvalidKeyException extends BRException {

    private static final long serialVersionUID = 1L;

    private String _description;

    /**
     * Leaves the description null, so getDescription returns null for keys rejected this way.
     */
    public JwtInvalidKeyException() {
        super(String.format("Invalid JWToken key."));
    }

    public JwtInvalidKeyException(String description) {
        super(String.format("Invalid JWToken key. %s", description));
        _description = description;
    }

    public String getDescription() {
        return _description;
    }

}
