package com.emc.brs.auth.server.security;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.JwtUser;
import com.emc.brs.auth.server.exception.JwtAuthenticationException;
import com.emc.brs.auth.server.service.AuthenticationService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.stereotype.Component;

/**
 * Authentication provider for JWT tokens.
 */
@Component
public class JwtAuthenticationProvider implements AuthenticationProvider {
    private static Logger _logger = LoggerFactory.getAppLogger(JwtAuthenticationProvider.class);
    private final AuthenticationService _authService;

    /**
     * Constructor.
     * @param authService authentication service
     */
    @Autowired
    public JwtAuthenticationProvider(AuthenticationService authService) {
        if (authService == null) {
            throw new IllegalArgumentException("Authentication service cannot be null");
        }
        _authService = authService;
    }

    /**
     * Authenticates a JWT token present in an JwtUserAuthenticationToken object.
     * @param authentication JwtUserAuthenticationToken object containing JWT token
     * @return authentication object
     * @throws AuthenticationException
     */
    @Override
    public Authentication authenticate(Authentication authentication) throws AuthenticationException {
        String errMsg = "";
        if( authentication instanceof JwtUserAuthenticationToken ) {
            JwtUserAuthenticationToken requestToken = (JwtUserAuthenticationToken)authentication;
            JwtUser jwtUser = (JwtUser)requestToken.getPrincipal();
            return _authService.isValidToken(jwtUser, ((JwtUserAuthenticationToken)authentication).getIssuer());
        }
        _logger.debug("JWT is not valid." + errMsg);
        throw new JwtAuthenticationException("JWT is not valid." + errMsg);
    }

    /**
     * Checks whether a given authentication object can be handled by this authentication provider.
     * @param authentication given authentication object
     * @return true if authentication provider can handle it, otherwise false
     */
    @Override
    public boolean supports(Class<?> authentication) {
        return JwtUserAuthenticationToken.class.isAssignableFrom(authentication);
    }
}
