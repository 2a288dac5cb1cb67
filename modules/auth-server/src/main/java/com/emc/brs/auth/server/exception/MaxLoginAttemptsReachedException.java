/*
 * Pairs an authentication failure with the name whose failed log-in attempts reached the limit, so
 * a handler can read that name back through getName.
 */
package com.emc.brs.auth.server.exception;

import org.springframework.security.core.AuthenticationException;

/**
 * This exception denotes that the maximum number of failed log-in attempts
 * has been reached for the given name.
 */
public class MaxLoginAttemptsReachedException extends AuthenticationException {

    private String _name;

    private static final long serialVersionUID = 1L;

    public MaxLoginAttemptsReachedException(String name, String message) {
        super(message);
        _name = name;
    }

    public MaxLoginAttemptsReachedException(String name, String message, Throwable tException) {
        super(message, tException);
        _name = name;
    }

    /**
     * Returns the name as given to the constructor, which may be null because neither constructor
     * checks it.
     */
    public String getName() {
        return _name;
    }

}
