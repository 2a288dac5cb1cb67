/*
 * Unchecked error holding the name of a missing user. getMessage() stays null, so read getName()
 * instead.
 */
package com.emc.brs.auth.cli.exception;

public class UserNotFoundException extends RuntimeException {
    private String _name;
    private static final long serialVersionUID = 1L;

    public UserNotFoundException(String user) {
        _name = user;
    }

    public String getName() {
        return _name;
    }
}
