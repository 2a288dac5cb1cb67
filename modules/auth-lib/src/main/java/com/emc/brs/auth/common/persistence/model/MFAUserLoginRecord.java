package com.emc.brs.auth.common.persistence.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Login record of a user with multi-factor authentication: the user name and whether the user
 * is logged in, as stored.
 */
public class MFAUserLoginRecord implements Serializable {

    private String _name = null;
    private String _loggedIn = null;

    private static final long serialVersionUID = 1L;

    protected MFAUserLoginRecord() {
    }

    public MFAUserLoginRecord(String name) {
        set_name(name);
    }

    @JsonProperty("name")
    public String get_name() {
        return _name;
    }

    @JsonProperty("name")
    public void set_name(String name) {
        _name = name;
    }

    @JsonProperty("loggedIn")
    public String is_loggedIn() {
        return _loggedIn;
    }

    @JsonProperty("loggedIn")
    public void set_loggedIn(String loggedIn) {
        _loggedIn = loggedIn;
    }
}
