/*
 * Wraps an AccessToken from the auth service and treats it as valid whenever its token string is
 * non-empty. serializeToken and dump both return that raw string, and isValid calls validateToken,
 * so subclasses that override validateToken also change isValid.
 */
package com.emc.brs.auth.client.api.impl;

import com.emc.brs.auth.client.api.BRSecurityToken;
import com.emc.brs.auth.client.api.BRSecurityTokenStatus;
import com.emc.brs.auth.client.exception.TokenCreationException;
import com.emc.brs.auth.common.persistence.model.AccessToken;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;

public class DefaultBRSecurityToken implements BRSecurityToken {

    private AccessToken _accessToken;

    public DefaultBRSecurityToken(AccessToken accessToken) throws TokenCreationException {
        // A null access token is rejected here, so the other methods can read _accessToken without
        // a null check.
        if (accessToken == null) {
            throw new TokenCreationException("accessToken cannot be null");
        }
        _accessToken = accessToken;
    }

    @JsonPropertyDescription("The access token")
    public AccessToken getAccessToken() {
        return _accessToken;
    }

    @Override
    @JsonIgnore
    public boolean isValid() {
        // Calls the overridable validateToken, so on an admin token this runs the SAML response
        // and assertion checks.
        if (validateToken() == BRSecurityTokenStatus.VALID) {
            return true;
        }
        return false;
    }

    @Override
    public BRSecurityTokenStatus validateToken() {
        if (_accessToken != null) {
            // Only a null or empty string fails; nothing in the string itself is checked.
            if (_accessToken.getToken() != null && !_accessToken.getToken().isEmpty()) {
                return BRSecurityTokenStatus.VALID;
            }
        }
        return BRSecurityTokenStatus.INVALID;
    }

    @Override
    public String serializeToken() {
        return _accessToken.getToken();
    }

    @Override
    public String dump() {
        return _accessToken.getToken();
    }
}
