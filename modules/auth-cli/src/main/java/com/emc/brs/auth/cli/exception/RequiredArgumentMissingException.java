/*
 * Unchecked error whose message is the missing argument's help string, which getMessage() returns.
 */
package com.emc.brs.auth.cli.exception;

public class RequiredArgumentMissingException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public RequiredArgumentMissingException(String argHelpString) {
        super(argHelpString);
    }
}
