/*
 * Reports a failure to parse a JWT or its claims, as DefaultJwToken does when the library raises a
 * ParseException.
 */
package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

public class JwtParseException extends BRException {

    private static final long serialVersionUID = 1L;

    private String _explanation;

    public JwtParseException(String explanation) {
        // A null explanation becomes an empty string in both the message and the stored field.
        super(String.format("Failed to parse the JWToken. Reason: %s", ((explanation == null) ? ""  : explanation)));
        _explanation = ((explanation == null) ? ""  : explanation);
    }

    public String getExplanation() {
        return _explanation;
    }

}
