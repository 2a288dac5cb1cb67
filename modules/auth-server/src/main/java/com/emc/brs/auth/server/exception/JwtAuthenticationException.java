/*
 * A Spring Security authentication failure tied to a JWT; it is unchecked, and token() returns
 * null when the one-argument constructor was used.
 */
package com.emc.brs.auth.server.exception;

import org.springframework.security.core.AuthenticationException;

public class JwtAuthenticationException  extends AuthenticationException {
    private static final long serialVersionUID = 1L;

    private String token;

    public JwtAuthenticationException(final String msg) {
        super(msg);
    }

    public JwtAuthenticationException(String token, final String msg) {
        super(msg);
        this.token = token;
    }

    public String token() {
        return token;
    }
}
