/*
 * Authentication failure raised for an expired password. It keeps the user name apart from the
 * detail message, and both constructors set it, the second also chaining a root cause.
 */
package com.emc.brs.auth.server.exception;

import org.springframework.security.core.AuthenticationException;

public class UserPasswordExpiredException extends AuthenticationException {

    /**
     * Not part of the message text; it is only returned by getName and stays null if the caller
     * passes null.
     */
    private String _name;

    private static final long serialVersionUID = 1L;

    /**
     * Constructs a <code>UserPasswordExpiredException</code> with the specified message.
     *
     * @param name name of the user
     * @param message
     *            the detail message.
     */
    public UserPasswordExpiredException (String name, String message) {
        super(message);
        _name = name;
    }

    /**
     * Constructs a <code>UserPasswordExpiredException</code> with the specified message and
     * root cause.
     *
     * @param name name of the user
     * @param message the detail message.
     * @param cause   the root cause
     */
    public UserPasswordExpiredException (String name, String message, Throwable cause) {
        super(message, cause);
        _name = name;
    }

    public String getName() {
        return _name;
    }
}
