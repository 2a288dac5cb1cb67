/*
 * Result token: Spring's three-argument constructor marks it authenticated and stores the given
 * authorities.
 */
package com.emc.brs.auth.server.security;

import com.emc.brs.auth.common.persistence.model.AuthUser;

import java.util.Collection;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;

public final class DomainUsernamePasswordAuthenticationToken extends UsernamePasswordAuthenticationToken
{
	private static final long serialVersionUID = 1L;

	public DomainUsernamePasswordAuthenticationToken(AuthUser user, Collection<? extends GrantedAuthority> authorities)
	{
		// The user's password becomes the credentials, so the token keeps the secret the user
		// carries.
		super(user, user.getPassword(), (Collection) authorities);
	}
	
	public DomainUsernamePasswordAuthenticationToken(Authentication auth, Object credentials)
	{
		// Nests another Authentication as principal and copies its authorities, while the caller
		// chooses the credentials.
		super(auth, credentials, auth.getAuthorities());
	}
}
