/*
 * Basic facts of the server the UI is signed in to: name, version, auth server and signed-in user.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class ServerBasicConfiguration {
    private String authenticationServer;
    private String loggedInUser;
    private String serverName;
    private String serverVersion;

    public void setAuthenticationServer(String authenticationServer) {
        this.authenticationServer = authenticationServer;
    }

    public void setLoggedInUser(String loggedInUser) {
        this.loggedInUser = loggedInUser;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }
}
