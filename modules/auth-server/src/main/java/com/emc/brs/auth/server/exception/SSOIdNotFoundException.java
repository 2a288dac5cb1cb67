/*
 * Signals that no locally stored SSO client has the given numeric id; a null id prints as "null"
 * in the message.
 */
package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

public class SSOIdNotFoundException extends BRException {

    private Long _value;

    private static final long serialVersionUID = 1L;

    public SSOIdNotFoundException(Long value) {
        super(String.format("A SSO client with ID %s does not exist in the local database", value));
        _value = value;
    }

    public Long getValue() {
        return _value;
    }

}
