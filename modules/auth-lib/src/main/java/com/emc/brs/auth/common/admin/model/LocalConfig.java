package com.emc.brs.auth.common.admin.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Local configuration file of the authentication service: the local users whose passwords the
 * service sets when it starts.
 */
public class LocalConfig {

    private List<LocalUser> _localUsers = null;

    public LocalConfig() {
    }

    @JsonProperty("local_users")
    public List<LocalUser> getLocalUsers() {
        return _localUsers;
    }

    @JsonProperty("local_users")
    public void setLocalUsers(List<LocalUser> localUsers) {
        _localUsers = localUsers;
    }
}
