/*
 * Jackson maps the top-level server_app key to a ServerApp; when that key is absent the getter
 * returns null, so callers must check for it.
 */
package com.emc.brs.auth.common.admin.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Authentication server configuration file.
 */
public class ServerConfig {

    private ServerApp _serverApp = null;

    public ServerConfig() {
    }

    @JsonProperty("server_app")
    public ServerApp getServerApp() {
        return _serverApp;
    }

    @JsonProperty("server_app")
    public void setServerApp(ServerApp serverApp) {
        _serverApp = serverApp;
    }
}
