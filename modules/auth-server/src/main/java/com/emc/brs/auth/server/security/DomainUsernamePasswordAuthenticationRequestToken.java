/*
 * Login request token whose principal is an AuthUser holding name, password and domain, the one
 * token class the processor's supports check accepts.
 */
package com.emc.brs.auth.server.security;

import com.emc.brs.auth.common.persistence.model.AuthUser;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;

public final class DomainUsernamePasswordAuthenticationRequestToken extends UsernamePasswordAuthenticationToken
{
	private static final long serialVersionUID = 1L;

	public DomainUsernamePasswordAuthenticationRequestToken(String principal, String credentials, String domain)
	{
		// The two-argument super constructor leaves the token unauthenticated, with the password
		// as credentials.
		super(new AuthUser(principal, credentials, domain), credentials);
	}
	
	public DomainUsernamePasswordAuthenticationRequestToken(AuthUser user)
	{
		super(user, user.getPassword());
	}
}
