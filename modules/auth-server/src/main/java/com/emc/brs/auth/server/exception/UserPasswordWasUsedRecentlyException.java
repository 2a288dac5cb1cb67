/*
 * Application error for a password the user used recently; the constructor builds the whole
 * message from the name, and the name is also kept for getName.
 */
package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

public class UserPasswordWasUsedRecentlyException extends BRException {

    private String _name;

    private static final long serialVersionUID = 1L;

    public UserPasswordWasUsedRecentlyException(String name) {
        super(String.format("The password that you specified for user %s was recently used, provide a different password", name));
        _name = name;
    }

    public String getName() {
        return _name;
    }
}
