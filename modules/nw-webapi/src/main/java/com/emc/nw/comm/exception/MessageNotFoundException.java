/*
 * Checked exception that carries only a detail message, handed straight to Exception.
 */
package com.emc.nw.comm.exception;

public class MessageNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public MessageNotFoundException(String message) {
        super(message);
    }
}
