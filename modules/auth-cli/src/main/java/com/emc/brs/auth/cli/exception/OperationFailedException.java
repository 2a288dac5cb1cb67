/*
 * Unchecked error that passes its text to the superclass, so getMessage() returns it.
 */
package com.emc.brs.auth.cli.exception;

public class OperationFailedException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public OperationFailedException(String message) {
        super(message);
    }
}
