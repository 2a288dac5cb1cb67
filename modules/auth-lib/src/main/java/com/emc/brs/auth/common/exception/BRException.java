/*
 * Unchecked exception carrying a message and an optional cause; the one-argument constructor
 * passes a null cause.
 */
package com.emc.brs.auth.common.exception;

/**
 * BRS Exception
 */
public class BRException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public BRException(String message) {
        this(message, null);
    }

    public BRException(String message, Throwable cause) {
        super(message, cause);
    }
}
