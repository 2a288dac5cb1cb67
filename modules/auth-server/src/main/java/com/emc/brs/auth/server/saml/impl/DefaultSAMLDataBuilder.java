/*
 * Turns a Spring Security Authentication into a SAMLData object. buildObject accepts only
 * domain-username-password and JWT tokens, and both go down one path. That path reads the
 * principal as either an AuthUser or a nested UsernamePasswordAuthenticationToken whose own
 * principal is an LDAP user. Each leaf creates a SAMLData with fixed qualifier and session values
 * plus timing from the config, sets the name id, and hands attribute building to the injected
 * SAMLDataAttributeBuilder. Unsupported input and failures during building all end as
 * IllegalStateException.
 */
package com.emc.brs.auth.server.saml.impl;

import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.emc.brs.auth.server.config.Config;
import com.emc.brs.auth.server.saml.SAMLData;
import com.emc.brs.auth.server.saml.SAMLDataAttributeBuilder;
import com.emc.brs.auth.server.saml.SAMLDataBuilder;
import com.emc.brs.auth.server.security.DomainUsernamePasswordAuthenticationToken;
import com.emc.brs.auth.server.security.JwtUserAuthenticationToken;

import java.util.Collection;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.ldap.userdetails.InetOrgPerson;
import org.springframework.security.ldap.userdetails.LdapUserDetailsImpl;

public class DefaultSAMLDataBuilder implements SAMLDataBuilder {

    private Config _config;
    /**
     * Must be set before buildObject is called, since every build path dereferences it; _config
     * may stay unset.
     */
    private SAMLDataAttributeBuilder _attributeBuilder;

    public void setConfig(Config config) {
        _config = config;
    }

    public void setSAMLDataAttributeBuilder(SAMLDataAttributeBuilder attributeBuilder) {
        _attributeBuilder = attributeBuilder;
    }

    @Override
    public SAMLData buildObject(Authentication auth) {

        // A null authentication and an unsupported token type raise the same exception message.
        if (auth == null) {
            throw new IllegalStateException("Invalid authentication");
        }

        if (auth instanceof DomainUsernamePasswordAuthenticationToken) {
            DomainUsernamePasswordAuthenticationToken token = (DomainUsernamePasswordAuthenticationToken) auth;
            return buildObjectFromDomainUsernamePasswordAuthenticationToken(token);
        } else if (auth instanceof JwtUserAuthenticationToken) {
            JwtUserAuthenticationToken jwtToken = (JwtUserAuthenticationToken) auth;
            // The JWT token goes to the same method as the domain token; the compiler accepts this
            // only because both are UsernamePasswordAuthenticationToken subtypes.
            return buildObjectFromDomainUsernamePasswordAuthenticationToken(jwtToken);
        } else {
            throw new IllegalStateException("Invalid authentication");
        }
    }

    private SAMLData buildObjectFromDomainUsernamePasswordAuthenticationToken(UsernamePasswordAuthenticationToken token)
    {
        if (token.getPrincipal() == null) {
            throw new IllegalStateException("Invalid token");
        }

        // For an AuthUser principal the groups come from the outer token's authorities, not from
        // the principal.
        if (token.getPrincipal() instanceof AuthUser) {

            AuthUser user = (AuthUser) token.getPrincipal();

            SAMLData data = null;
            try {
                data = buildSAMLDataForUser(user, token.getAuthorities(), token.getDetails());
            } catch (Exception e) {
                throw new IllegalStateException("Failed to create SAML data");
            }
            return data;

        } else if (token.getPrincipal() instanceof UsernamePasswordAuthenticationToken) {
            UsernamePasswordAuthenticationToken userToken = (UsernamePasswordAuthenticationToken) token.getPrincipal();
            // The outer token's details are passed on, not the nested token's, so tenant and
            // domain attributes come from the outer authentication.
            return  buildObjectFromUsernamePasswordAuthenticationToken(userToken, token.getDetails());
        } else {
            throw new IllegalStateException("Invalid token");
        }
    }

    private SAMLData buildObjectFromUsernamePasswordAuthenticationToken(UsernamePasswordAuthenticationToken token, Object details)
    {
        if (token.getPrincipal() == null) {
            throw new IllegalStateException("Invalid token");
        }

        // InetOrgPerson is tested first because it is also an LdapUserDetailsImpl; the reverse
        // order would send it to the plain LDAP builder and drop CN, mail and the other directory
        // fields.
        if (token.getPrincipal() instanceof InetOrgPerson) {

            InetOrgPerson inetOrgPerson = (InetOrgPerson) token.getPrincipal();
            SAMLData data = null;
            try {
                data = buildSAMLDataForUser(inetOrgPerson, details);
            } catch (Exception e) {
                throw new IllegalStateException("Failed to create inetOrgPerson SAML data");
            }
            return data;

        } else if (token.getPrincipal() instanceof LdapUserDetailsImpl) {

            LdapUserDetailsImpl ldapUser = (LdapUserDetailsImpl) token.getPrincipal();
            SAMLData data = null;
            try {
                data = buildSAMLDataForUser(ldapUser, details);
            } catch (Exception e) {
                throw new IllegalStateException("Failed to create LdapUserDetailsImpl SAML data");
            }
            return data;
        } else {
            throw new IllegalStateException("Invalid token");
        }
    }

    /**
     * Shared base for every result: fixed name qualifier and session id, and a null name id format
     * and confirmation method.
     */
    private SAMLData createSAMLData()
    {
        SAMLData data = new SAMLData();
        data.setNameIdFormat(null);
        data.setNameQualifier("Authc");
        data.setConfirmationMethod(null);
        data.setSessionId("Authc session");

        // Without a config, issuer and timing stay at whatever SAMLData starts with.
        if (_config != null) {
            data.setIssuer(_config.getSAMLTokenIssuer());
            data.setStartTimeDeltaInMinutes(_config.getSAMLTokenStartTimeDeltaInMinutes());
            data.setSessionTimeoutInMinutes(_config.getSAMLTokenSessionTimeoutInMinutes());
        }

        return data;
    }

    private SAMLData buildSAMLDataForUser(LdapUserDetailsImpl ldapUser, Object details)
    {
        SAMLData data = createSAMLData();

        // LDAP users are identified by their username; AuthUsers below use getName.
        data.setNameId(ldapUser.getUsername());

        data.setAttributes(_attributeBuilder.buildAttributes(ldapUser, details));

        return data;
    }

    private SAMLData buildSAMLDataForUser(InetOrgPerson inetOrgPerson, Object details)
    {
        SAMLData data = createSAMLData();

        data.setNameId(inetOrgPerson.getUsername());

        data.setAttributes(_attributeBuilder.buildAttributes(inetOrgPerson, details));

        return data;
    }

    private SAMLData buildSAMLDataForUser(AuthUser user, Collection<GrantedAuthority> roles, Object details)
    {
        SAMLData data = createSAMLData();

        data.setNameId(user.getName());

        data.setAttributes(_attributeBuilder.buildAttributes(user, roles, details));

        return data;
    }
}
