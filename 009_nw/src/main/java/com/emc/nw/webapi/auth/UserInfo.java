/*
 * Holds one user's identity as the auth id, a password digest for checking logins, a privilege
 * set, SAML token info that supplies the roles, and a tenant flag, all set in the constructor.
 */
package com.emc.nw.webapi.auth;

import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.xml.XmlEnumPrivilege;

import java.util.Set;

public class UserInfo {
    private String authId;
    private boolean isTenantUser;
    private PasswordDigest passwordDigest;
    private Set<XmlEnumPrivilege> privileges;
    private SamlTokenInfo samlTokenInfo;

    public UserInfo(String authId,
             boolean isTenantUser,
             PasswordDigest passwordDigest,
             Set<XmlEnumPrivilege> privileges,
             SamlTokenInfo token)
    {
        // This check runs only with assertions enabled; otherwise a null surfaces later as a
        // NullPointerException in authenticate or getRoles.
        assert (authId != null && passwordDigest != null && privileges != null && token != null);

        this.authId = authId;
        this.isTenantUser = isTenantUser;
        this.passwordDigest = passwordDigest;
        this.privileges = privileges;
        this.samlTokenInfo = token;
    }

    public boolean authenticate(String authId, String password) throws InternalServerErrorException {
        // The id is compared case-sensitively first, so the digest is never consulted when the id
        // differs.
        return (this.authId.equals(authId) && passwordDigest.authenticate(password));
    }

    public String getAuthId() {
        return authId;
    }

    @Deprecated
    public Set<XmlEnumPrivilege> getPrivilges() {
        return privileges;
    }

    public Set<String> getRoles() {
        return samlTokenInfo.getRoles();
    }

    public SamlTokenInfo getSamlTokenInfo() {
        return samlTokenInfo;
    }

    public boolean isTenantUser() {
        return isTenantUser;
    }
}
