package com.emc.brs.auth.server.security;

import java.util.List;

import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.core.Authentication;

/**
 * Modules that implement this interface are responsible for
 * selecting relevant authentication providers that will be
 * used to authenticate user credentials.
 *
 */
public interface AuthenticationProviderSelector
{
	/**
	 * Selects authentication providers that will be used to authenticate user.
	 * @param authentication authentication token (user credentials are stored in this token)
	 * @return authentication providers that will be used to authenticate user
	 */
	List<AuthenticationProvider> selectAuthenticationProvider(Authentication authentication);
}
