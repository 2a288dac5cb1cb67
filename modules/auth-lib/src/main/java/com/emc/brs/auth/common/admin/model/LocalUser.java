package com.emc.brs.auth.common.admin.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A local user of the local configuration file: the user name and the encoded password.
 */
public class LocalUser {

    private String _name = null;
    private String _password = null;

    public LocalUser() {
    }

    @JsonProperty("name")
    public String getName() {
        return _name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        _name = name;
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
