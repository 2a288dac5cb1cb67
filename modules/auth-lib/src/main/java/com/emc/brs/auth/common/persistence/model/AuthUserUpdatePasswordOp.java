/*
 * Request body carrying a single password property; Jackson fills it through the protected no-arg
 * constructor and setPassword, and the value is held as a plain String.
 */
package com.emc.brs.auth.common.persistence.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Operation that changes the password of the current local user.
 */
public class AuthUserUpdatePasswordOp implements Serializable {

    private String _password = null;

    private static final long serialVersionUID = 1L;

    protected AuthUserUpdatePasswordOp() {
    }

    public AuthUserUpdatePasswordOp(String password) {
        setPassword(password);
    }

    @JsonProperty("password")
    public String getPassword() {
        return _password;
    }

    @JsonProperty("password")
    public void setPassword(String password) {
        _password = password;
    }
}
