/*
 * Unchecked error holding the name of an existing user. getMessage() stays null, so read getName()
 * instead.
 */
package com.emc.brs.auth.cli.exception;

public class UserAlreadyExistException extends RuntimeException {
    private String _name;
    private static final long serialVersionUID = 1L;

    public UserAlreadyExistException(String user) {
        _name = user;
    }

    public String getName() {
        return _name;
    }
}
