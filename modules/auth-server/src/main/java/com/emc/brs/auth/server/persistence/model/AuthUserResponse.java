/*
 * Wraps an AuthUser for return to callers and hides its password.
 */
package com.emc.brs.auth.server.persistence.model;

import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class AuthUserResponse extends AuthUser {

    private static final long serialVersionUID = 1L;

    public AuthUserResponse(AuthUser authUser) {
        super(authUser);
    }

    /**
     * Returns null and is skipped by Jackson, so the password is left out of serialized output.
     */
    @JsonIgnore
    @Override
    public String getPassword() {
        return null;
    }

}
