/*
 * Spring Security token whose principal is an AuthUser and whose credentials are an AccessToken
 * object rather than a string.
 */
package com.emc.brs.auth.server.security;

import com.emc.brs.auth.common.persistence.model.AccessToken;
import com.emc.brs.auth.common.persistence.model.AuthUser;

import java.util.Collection;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

public final class SSOUserAuthenticationToken extends UsernamePasswordAuthenticationToken {
	
	private static final long serialVersionUID = 1L;

    /**
     * Without authorities, the base class leaves the token unauthenticated.
     */
    public SSOUserAuthenticationToken(AuthUser user, AccessToken accessRequestToken){
        super(user, accessRequestToken);
    }

    /**
     * Supplying authorities makes the base class mark the token authenticated.
     */
    public SSOUserAuthenticationToken(AuthUser user, AccessToken accessRequestToken, Collection<? extends GrantedAuthority> authorities){
        super(user, accessRequestToken, authorities);
    }
}
