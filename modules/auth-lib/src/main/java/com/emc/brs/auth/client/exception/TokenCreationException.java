package com.emc.brs.auth.client.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * Thrown when a security token cannot be created from the response of the authentication
 * service.
 */
public class TokenCreationException extends BRException {

    private static final long serialVersionUID = 1L;

    public TokenCreationException(String message) {
        super(message);
    }
}
