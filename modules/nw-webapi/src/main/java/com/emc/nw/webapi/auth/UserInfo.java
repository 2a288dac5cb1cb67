/*
 * Holds per-user data gathered at authentication: the auth id with a PasswordDigest for later
 * credential checks, roles through SamlTokenInfo, the auth server used, and flags for tenant and
 * remote users. Most fields are fixed by the constructor, while the remote-user flag, tenant name
 * and tenant ID can change later through setters.
 */
package com.emc.nw.webapi.auth;

import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.xml.XmlEnumPrivilege;

import java.util.Set;

/**
 * The UserInfo class captures required USM configuration data associated with the authenticated user.
 */
public class UserInfo {

    private String authId;
    private boolean isTenantUser;
    private PasswordDigest passwordDigest;
    private Set<XmlEnumPrivilege> privileges;   // List of privileges assigned to this user. Deprecated, replaced by samlTokenInfo.getRoles()
    private SamlTokenInfo samlTokenInfo;   // Input parameters for SAML token creation.
    private String authcServer;         // denotes the authc (auth-server) used by this user
    private boolean isRemoteUser;
    /**
     * Not set by the constructor, so it stays null until setTenantName is called.
     */
    private String tenantName;
    /**
     * Not set by the constructor, so it stays null until setTenantID is called.
     */
    private String tenantID;

    public UserInfo(String authId,
                    boolean isTenantUser,
                    PasswordDigest digest,
                    Set<XmlEnumPrivilege> privileges,
                    SamlTokenInfo samlTokenInfo,
                    String authcServer,
                    boolean isRemoteUser) {

        // The assertion runs only when JVM assertions are enabled; otherwise null arguments are
        // stored as given. authcServer is not checked and may be null.
        assert (authId != null && digest != null && privileges != null && samlTokenInfo != null);
        this.authId = authId;
        this.isTenantUser = isTenantUser;
        this.passwordDigest = digest;
        this.privileges = privileges;
        this.samlTokenInfo = samlTokenInfo;
        this.authcServer = authcServer;
        this.isRemoteUser = isRemoteUser;
    }

    public boolean authenticate(String authId, String password)  throws InternalServerErrorException {
        // The id is compared exactly with equals, and short-circuiting means the password is not
        // checked when the ids differ. A null authId argument yields false.
        return this.authId.equals(authId) && passwordDigest.authenticate(password);
    }

    public String getAuthId() {

        return authId;
    }

    /**
     * @deprecated Replaced by getRoles().
     * @return
     */
    @Deprecated
    public Set<XmlEnumPrivilege> getPrivilges() {

        // Returns the set passed to the constructor itself, so changes made through it affect this
        // object.
        return privileges;
    }

    public Set<String> getRoles() {

        // Roles come from the SAML token info, not from the privileges set.
        return this.samlTokenInfo.getRoles();
    }

    public SamlTokenInfo getSamlTokenInfo() {

        return this.samlTokenInfo;
    }

    /**
     * returns whether the user is belongs to tenant or not
     * @return
     */
    public boolean isTenantUser() {
        return isTenantUser;
    }

    public String getAuthcServer() {

        return authcServer;
    }

    public boolean isRemoteUser() {
        return isRemoteUser;
    }

    /**
     * These getter and setter methods are for retrieving/updating tenant name
     **/
    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public void setRemoteUser(boolean isRemoteUser) {
        this.isRemoteUser = isRemoteUser;
    }

    public String getTenantID() {
        return this.tenantID;
    }

    public void setTenantID(String tenantID) {
        this.tenantID = tenantID;
    }
}
