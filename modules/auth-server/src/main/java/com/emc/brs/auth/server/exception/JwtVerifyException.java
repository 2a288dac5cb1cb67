/*
 * Reports a failed JWT verification for a named user, with an optional explanation appended to the
 * message. A null explanation becomes an empty string, while the name is kept as given, even when
 * it is null.
 */
package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

public class JwtVerifyException extends BRException {

    private static final long serialVersionUID = 1L;

    private String _name;
    private String _explanation;

    public JwtVerifyException(String name, String explanation) {
        super(String.format("JWToken verification failed for the user %s. %s", name, ((explanation == null) ? ""  : explanation)));
        _name = name;
        _explanation = ((explanation == null) ? ""  : explanation);
    }

    public String getName() {
        return _name;
    }

    public String getExplanation() {
        return _explanation;
    }

}
