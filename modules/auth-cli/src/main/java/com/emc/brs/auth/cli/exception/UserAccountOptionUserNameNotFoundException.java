/*
 * Unchecked exception that carries only a user name, returned as given by getUserName; no message
 * or cause is set.
 */
package com.emc.brs.auth.cli.exception;

public class UserAccountOptionUserNameNotFoundException extends RuntimeException {
    private String _userName;
    private static final long serialVersionUID = 1L;

    public UserAccountOptionUserNameNotFoundException(String userName) {
        _userName = userName;
    }

    public String getUserName() {
        return _userName;
    }
}
