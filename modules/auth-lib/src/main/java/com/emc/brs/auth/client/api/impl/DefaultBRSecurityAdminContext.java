/*
 * Extends the basic security context so administrators can turn a plain login token into a
 * verified SAML admin token and reach the admin-user and configuration services. The certificate
 * and key-pair lists must be set before getToken is called. Both service getters reuse the paths
 * and REST template that setServer and login prepared in the parent class.
 */
package com.emc.brs.auth.client.api.impl;

import com.emc.brs.auth.client.api.BRSecurityAdminContext;
import com.emc.brs.auth.client.api.BRSecurityAdminToken;
import com.emc.brs.auth.client.api.BRSecurityToken;
import com.emc.brs.auth.client.exception.TokenCreationException;
import com.emc.brs.auth.client.service.impl.DefaultBRAdminUserService;
import com.emc.brs.auth.client.service.impl.DefaultBRConfigService;
import com.emc.brs.auth.client.template.RestTemplateFactory;
import com.emc.brs.auth.common.security.KeyPair;
import com.emc.brs.auth.common.security.X509CertificateCache;
import com.emc.brs.auth.common.service.BRAdminUserService;
import com.emc.brs.auth.common.service.BRConfigService;

import java.util.List;

public class DefaultBRSecurityAdminContext extends DefaultBRSecurityContext implements BRSecurityAdminContext {

    /**
     * Holds the caller's list itself, not a copy, so later changes to that list are seen by the
     * next getToken call.
     */
    private List<X509CertificateCache> _trustedX509CertificateList = null;

    private List<KeyPair> _trustedKeyPairList = null;

    public DefaultBRSecurityAdminContext(RestTemplateFactory restTemplateFactory) {
        super(restTemplateFactory);
    }

    @Override
    public BRSecurityAdminToken getToken(BRSecurityToken token) {

        // A null token, or a null or empty credential list, raises TokenCreationException here;
        // once past these checks, a bad SAML payload only leaves the returned token with INVALID
        // status.
        if (token == null) {
            throw new TokenCreationException("A valid token parameter is required.");
        }
        if (_trustedX509CertificateList == null || _trustedX509CertificateList.size() == 0) {
            throw new TokenCreationException("No matching verification credentials found");
        }
        if (_trustedKeyPairList == null || _trustedKeyPairList.size() == 0) {
            throw new TokenCreationException("No matching decryption credentials found");
        }

        // The constructor casts the token to DefaultBRSecurityToken, so tokens of any other
        // implementation fail with ClassCastException.
        return new DefaultBRSecurityAdminToken(token, _trustedX509CertificateList,
                _trustedKeyPairList);
    }

    @Override
    public void setTrustedX509CertificateList(List<X509CertificateCache> trustedX509CertificateList) {
        _trustedX509CertificateList = trustedX509CertificateList;
    }

    @Override
    public void setTrustedKeyPairList(List<KeyPair> trustedKeyPairList) {
        _trustedKeyPairList = trustedKeyPairList;
    }

    @Override
    public BRAdminUserService getBRUserService() {
        // Builds a new service on each call from the current template, which is null before login
        // and after logout, so call this after login.
        return new DefaultBRAdminUserService(_authBusinessPaths, _restTemplate);
    }

    @Override
    public BRConfigService getBRConfigService() {
        return new DefaultBRConfigService(_authBusinessPaths, _restTemplate);
    }
}
