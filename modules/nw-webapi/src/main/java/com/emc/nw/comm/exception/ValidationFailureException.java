/*
 * Carries only a message and reports ValidationFailure's default status, 400 Bad Request.
 */
package com.emc.nw.comm.exception;

/**
 * Any exception for client side validation failure
 */
public class ValidationFailureException extends Exception implements ValidationFailure {

    public ValidationFailureException(String message) {
        super(message);
    }
}
