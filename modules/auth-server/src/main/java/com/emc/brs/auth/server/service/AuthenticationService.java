/*
 * Declares the authentication operations: issuing a SAML-based access token or a JWT for a caller
 * who is already authenticated, checking a presented JWT against an issuer, and reading the login
 * banner. The two token-issuing methods carry a method-security guard. It requires an
 * authenticated caller holding "EVERYONE_CONTROL" on a read target built for "Authentication".
 * Token validation and the banner carry no guard at this level.
 */
package com.emc.brs.auth.server.service;

import com.emc.brs.auth.common.persistence.model.AccessToken;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.Banner;
import com.emc.brs.auth.common.persistence.model.JwtUser;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;

/**
 * Implementations return results wrapped in AuthServiceResponse and report failures by throwing
 * exceptions, as DefaultAuthenticationService does, rather than by building an error response.
 */
public interface AuthenticationService {

    /**
     * Create a set of SAML tokens for the authenticated user.
     *
     * @return AccessToken
     * @throws AuthenticationException
     */
    @PreAuthorize("isAuthenticated() AND " +
            "hasPermission(new com.emc.brs.auth.server.persistence.factory.impl" +
            ".DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"Authentication\")," +
            " \"EVERYONE_CONTROL\")")
    AuthServiceResponse<AccessToken> createAccessToken(Authentication authentication);

    /**
     * Return JWT Token for the authenticated user.
     *
     * @param authentication
     * @return AccessToken
     * @throws AuthenticationException
     */
    @PreAuthorize("isAuthenticated() AND " +
            "hasPermission(new com.emc.brs.auth.server.persistence.factory.impl" +
            ".DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"Authentication\")," +
            " \"EVERYONE_CONTROL\")")
    AuthServiceResponse<AccessToken> generateJWToken(Authentication authentication) throws AuthenticationException;

    /**
     * checks if the token is valid or not.
     *
     * @param user
     * @param issuer
     * @return Authentication
     */
    Authentication isValidToken(JwtUser user, String issuer);

    /**
     * get the Banner text as a Banner Object.
     *
     * @return Banner
     * @throws AuthenticationException
     */
    AuthServiceResponse<Banner> getBanner() throws AuthenticationException;
}
