/*
 * Signals that no SSO entry with the given string id is stored locally; the id is kept for
 * getValue.
 */
package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

public class SSOClientIdNotFoundException extends BRException {

    private String _value;

    private static final long serialVersionUID = 1L;

    public SSOClientIdNotFoundException(String value) {
        super(String.format("A SSO with ID %s does not exist in the local database", value));
        _value = value;
    }

    public String getValue() {
        return _value;
    }

}
