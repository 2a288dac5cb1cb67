package com.emc.brs.auth.server.security;

import com.emc.brs.auth.server.security.impl.DefaultAuthenticationProviderSelector;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.stereotype.Component;

/**
 * This component is set up to authenticate user credentials.
 *
 */
@Component
public class AuthenticationProviderProcessor implements AuthenticationProvider
{
	private LdapProviderConfigSelector _ldapProviderConfigSelector;
	private AuthenticationProviderSelector _authenticationProviderSelector;

	@Autowired
	public AuthenticationProviderProcessor(LdapProviderConfigSelector ldapProviderConfigSelector) throws Exception
	{
		// validate constructor arguments
		if (ldapProviderConfigSelector == null)
		{
			throw new IllegalArgumentException("ldapProviderConfigSelector cannot be null");
		}
		
		_ldapProviderConfigSelector = ldapProviderConfigSelector;

		// create default authentication provider selector
		_authenticationProviderSelector = new DefaultAuthenticationProviderSelector(_ldapProviderConfigSelector);
	}

	public void setAuthenticationProviderSelector(AuthenticationProviderSelector authenticationProviderSelector)
	{
		_authenticationProviderSelector = authenticationProviderSelector;
	}
	
	@Override
	/**
	 * Authenticates password.
	 * @return fully populated authentication (i.e. information about user)
	 */
	public Authentication authenticate(Authentication authentication) throws AuthenticationException
	{
		Class<? extends Authentication> authenticationClass = authentication.getClass();
		AuthenticationException lastException = null;
		Authentication result = null;

		// select the authentication providers
		List<AuthenticationProvider> providers = _authenticationProviderSelector.selectAuthenticationProvider(authentication);

		// try all selected authentication providers
		for (AuthenticationProvider provider : providers)
		{
			// skip providers that do not support this class of authentication
		    if (!provider.supports(authenticationClass))
		    {
		    	continue;
		    }
		    
		    try
		    {
		    	// try to authenticate
		        result = provider.authenticate(authentication);
		        
		        // authentication results a valid authentication?
		        if (result != null)
		        {
		        	break;
		        }
		    }
		    catch (AuthenticationException e)
		    {
		    	// remember the failure and try the next provider
		        lastException = e;
		    }		    
		}

		// successfully authenticated?
	    if (result != null)
	    {
	    	// return authentications
	    	return result;
	    }

	    // throw last exception if any
	    if (lastException != null)
	    {
	    	throw lastException;
		}

	    // not able to authenticate
	    return null;
	}

	@Override
	public boolean supports(Class<? extends Object> authentication)
	{
		// only DomainUsernamePasswordAuthenticationRequestToken instances are supported
		return (DomainUsernamePasswordAuthenticationRequestToken.class.isAssignableFrom(authentication));
	}
}
