/*
 * Carries the number of log-in attempts left together with an authentication failure message, so a
 * handler that catches it can read the count back through getAttepmts.
 */
package com.emc.brs.auth.server.exception;

import org.springframework.security.core.AuthenticationException;

/**
 * This exception is raised on a failed log-in attempt. It denotes
 * how many log-in attempts are left.
 */
public class AvailableLoginAttemptsException extends AuthenticationException {

    private int _attempts;

    private static final long serialVersionUID = 1L;

    public AvailableLoginAttemptsException(int attempts, String message) {
        super(message);
        _attempts = attempts;
    }

    public AvailableLoginAttemptsException(int attempts, String message, Throwable tException) {
        super(message, tException);
        _attempts = attempts;
    }

    /**
     * Returns the count exactly as given to the constructor; no range is enforced, so zero or
     * negative values pass through unchanged.
     */
    public int getAttepmts() {
        return _attempts;
    }

}
