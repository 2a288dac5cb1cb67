/*
 * Builds a UserIdentity of tenant, domain and name from a Spring Security Authentication, taking
 * all three values from DomainAuthenticationDetails carried on either a
 * DomainUsernamePasswordAuthenticationToken or a JwtUserAuthenticationToken.
 */
package com.emc.brs.auth.server.persistence.factory.impl;

import com.emc.brs.auth.server.persistence.factory.UserIdentityFactory;
import com.emc.brs.auth.server.persistence.model.UserIdentity;
import com.emc.brs.auth.server.security.DomainAuthenticationDetails;
import com.emc.brs.auth.server.security.DomainUsernamePasswordAuthenticationToken;
import com.emc.brs.auth.server.security.JwtUserAuthenticationToken;

import org.springframework.security.core.Authentication;

public class DefaultUserIdentityFactory implements UserIdentityFactory {

    @Override
    public UserIdentity buildUserIdentity(Authentication authentication) {

        // Stays null, and is returned as null, for any other Authentication type, for a null
        // argument (instanceof is false), and when a token's details are not
        // DomainAuthenticationDetails, so callers must cope with a null identity.
        UserIdentity result = null;
        if (authentication instanceof DomainUsernamePasswordAuthenticationToken) {

            DomainUsernamePasswordAuthenticationToken token = (DomainUsernamePasswordAuthenticationToken) authentication;

            // Both token types are handled the same way: only the details object supplies the
            // identity, never the token's principal or credentials.
            if (token.getDetails() instanceof DomainAuthenticationDetails) {

                DomainAuthenticationDetails details = (DomainAuthenticationDetails) token.getDetails();
                result = new UserIdentity(details.getTenant(), details.getDomain(), details.getName());
            }

        }
        else if (authentication instanceof JwtUserAuthenticationToken) {

            JwtUserAuthenticationToken token = (JwtUserAuthenticationToken) authentication;
            if (token.getDetails() instanceof DomainAuthenticationDetails) {

                DomainAuthenticationDetails details = (DomainAuthenticationDetails) token.getDetails();
                result = new UserIdentity(details.getTenant(), details.getDomain(), details.getName());
            }
        }

        return result;
    }
}
