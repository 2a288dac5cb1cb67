package com.emc.brs.auth.common.api.impl;

import com.emc.brs.auth.common.api.AuthBusinessPaths;
import com.emc.brs.auth.common.api.AuthServer;

/**
 * Default Auth Business Paths
 */
public class DefaultAuthBusinessPaths implements AuthBusinessPaths {

    private AuthServer _server;

    /**
     * default constructor
     *
     * @param server
     */
    public DefaultAuthBusinessPaths(AuthServer server) {
        // A null server is stored as given; any URI getter then throws NullPointerException inside
        // getServerRoot.
        _server = server;
    }

    public String getRootUri() {
        return getContext() + "/" + "api" + "/" + "v1";
    }

    public String getAuthenticationUri() {
        return getRootUri() + "/" + "sec" + "/" + "authenticate";
    }

    public String getUsersUri() {
        return getRootUri() + "/" + "sec" + "/" + "users";
    }

    public String getUserIdUri() {
        return this.getUsersUri() + "/" + "{id}";
    }

    public String getGroupsUri() {
        return getRootUri() + "/" + "sec" + "/" + "groups";
    }

    public String getGroupIdUri() {
        return this.getGroupsUri() + "/" + "{id}";
    }

    public String getTenantsUri() {
        return getRootUri() + "/" + "sec" + "/" + "config" + "/" + "tenants";
    }

    public String getTenantIdUri() {
        return this.getTenantsUri() + "/" + "{id}";
    }

    public String getConfigsUri() {
        return getRootUri() + "/" + "sec" + "/" + "config" + "/" + "ldaps";
    }

    public String getConfigIdUri() {
        return this.getConfigsUri() + "/" + "{id}";
    }

    public String getPermissionsUri() {
        return getRootUri() + "/" + "sec" + "/" + "local" + "/" + "config" + "/" + "permissions";
    }

    public String getPermissionIdUri() {
        return this.getPermissionsUri() + "/" + "{id}";
    }

    public String getLdapUsersUri() {
        return getRootUri() + "/" + "sec" + "/" + "query" + "/" + "/" + "tenants/{tenant}/ldaps/{domain}/users";
    }

    public String getLdapUserIdUri() {
        // The {username:.+} form gives the template variable the pattern .+, so a name containing
        // dots is matched whole.
        return getRootUri() + "/" + "sec" + "/" + "query" + "/" + "tenants/{tenant}/ldaps/{domain}/users/{username:.+}";
    }

    public String getLdapGroupsUri() {
        return getRootUri() + "/" + "sec" + "/" + "query" + "/" + "/" + "tenants/{tenant}/ldaps/{domain}/groups";
    }

    public String getLdapGroupIdUri() {
        return getRootUri() + "/" + "sec" + "/" + "query" + "/" + "tenants/{tenant}/ldaps/{domain}/groups/{groupname:.+}";
    }

    public String getOptionsUri() {
        return getRootUri() + "/" + "sec" + "/" + "local" + "/" + "config" + "/" + "options";
    }

    public String getOptionIdUri() {
        return this.getOptionsUri() + "/" + "{id}";
    }

    public String getVersionsUri() {
        return getRootUri() + "/" + "pub" + "/" + "version";
    }

    public String getCertificatePemUri() {
        return getRootUri() + "/" + "pub" + "/" + "cert" + "/" + "pem" + "/" + "servercert";
    }

    public String getCertificatePemTextUri() {
        return getRootUri() + "/" + "pub" + "/" + "cert" + "/" + "pemtext" + "/" + "servercert";
    }

    public String getServerInfoUri() {
        return getRootUri() + "/" + "pub" + "/" + "info";
    }

    public String getLocalCurrentUserUpdatePasswordUri() {
        return getRootUri() + "/" + "sec" + "/" + "local" + "/" + "currentuser" + "/" + "operation" + "/" + "updatepassword";
    }

    public String getLocalUserBaseDetailsByUserNameUri() {
        return getRootUri() + "/" + "sec" + "/" + "query" + "/" + "/" + "local" + "/" + "users/{username:.+}";
    }

    public String getUserAccountOptionsUri() {
        return getRootUri() + "/" + "sec" + "/" + "local" + "/" + "config" + "/" + "accountoptions";
    }

    public String getUserAccountOptionIdUri() {
        return this.getUserAccountOptionsUri() + "/" + "{id}";
    }

    public String getUserAccountOptionUserIdUri() {
        // Built from the users path, not from the account options path, so it ends in
        // /sec/users/{id}/accountoptions.
        return this.getUsersUri() + "/" + "{id}" + "/" + "accountoptions";
    }

    public String getUserAccountOptionUnlockUserUri() {
        // Uses its own {uname} variable rather than {id}, and ends in
        // /sec/local/config/accountoptions/unlockUser/{uname}.
        return this.getUserAccountOptionsUri() + "/" + "unlockUser" + "/" + "{uname}";
    }

    /**
     * Every getter passes through here, so a subclass that overrides this or getServerRoot changes
     * the prefix of all URIs at once.
     */
    protected String getContext() {
        return getServerRoot() + "/" + "auth-server";
    }

    protected String getServerRoot() {
        return _server.getServerRoot();
    }

}
