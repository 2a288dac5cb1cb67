/*
 * Reports a JWT signed with an algorithm that is not handled; a null explanation is stored and
 * shown as an empty string, so getExplanation never returns null.
 */
package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

public class JwtUnSupportedAlgorithmException extends BRException {

    private static final long serialVersionUID = 1L;

    private String _explanation;

    public JwtUnSupportedAlgorithmException(String explanation) {
        super(String.format("JWToken is signed with un-supported algorithm. Reason: %s", ((explanation == null) ? ""  : explanation)));
        _explanation = ((explanation == null) ? ""  : explanation);
    }

    public String getExplanation() {
        return _explanation;
    }

}
