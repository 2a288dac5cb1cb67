/*
 * Spring Security LDAP provider that authenticates as its parent does and then tags the outcome
 * with a fixed tenant and domain. authenticate hands the bind and the authority lookup to the
 * parent. It then wraps the parent's result in a domain token that keeps the original credentials.
 * It attaches details built from the tenant, the domain, the user name and any tenant details set
 * beforehand. supports limits the provider to domain request tokens, and getName relies on that
 * when it casts.
 */
package com.emc.brs.auth.server.security.impl;

import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.emc.brs.auth.server.security.DomainUsernamePasswordAuthenticationRequestToken;
import com.emc.brs.auth.server.security.DomainUsernamePasswordAuthenticationToken;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.ldap.authentication.LdapAuthenticationProvider;
import org.springframework.security.ldap.authentication.LdapAuthenticator;
import org.springframework.security.ldap.userdetails.LdapAuthoritiesPopulator;

public class DomainLdapAuthenticationProvider extends LdapAuthenticationProvider {
    
    private String _tenant;
    private String _domain;
    /**
     * Stays null unless setTenantDetails is called. authenticate reads it on every call, so it
     * must be set before authentication for it to appear in the token details.
     */
    private Object _tenantDetails = null;

    public DomainLdapAuthenticationProvider(String tenant, String domain, LdapAuthenticator authenticator, 
                                            LdapAuthoritiesPopulator authoritiesPopulator) {
        super(authenticator, authoritiesPopulator);
        if (tenant == null) {
            throw new IllegalArgumentException("tenant cannot be null");
        }
        if (domain == null) {
            throw new IllegalArgumentException("domain cannot be null");
        }
        this._tenant = tenant;
        this._domain = domain;
    }
    
    /**
     * Sets tenant details which will be set in the resulting authentication token Details.
     *
     * @param tenantDetails The tenant details to set.
     */
    public void setTenantDetails(Object tenantDetails) {
        this._tenantDetails = tenantDetails;
    }    
    
    @Override
    public Authentication authenticate(Authentication authentication) throws AuthenticationException  {
        Authentication auth = super.authenticate(authentication);
        // The credentials are taken from the incoming request rather than from the parent's
        // result, so the returned token carries what the caller supplied.
        DomainUsernamePasswordAuthenticationToken token = 
                new DomainUsernamePasswordAuthenticationToken(auth, authentication.getCredentials());

        // Always wrap details in our own class.
        DefaultDomainAuthenticationDetails details = new DefaultDomainAuthenticationDetails(this._tenant, 
                                                                                      this._domain, getName(authentication));
        details.setTenantDetails(this._tenantDetails);
        token.setDetails(details);
        return token;
    }
    
    @Override
    public boolean supports(Class<? extends Object> authentication) {
        return DomainUsernamePasswordAuthenticationRequestToken.class.isAssignableFrom(authentication);
    }
    
    // Get User's name from the given authentication
    protected String getName(Authentication authentication) {
        // Precondition: the authentication must be a domain request token whose principal is an
        // AuthUser; any other type throws ClassCastException here.
        DomainUsernamePasswordAuthenticationRequestToken requestToken = 
                (DomainUsernamePasswordAuthenticationRequestToken) authentication;
        AuthUser user = (AuthUser) requestToken.getPrincipal();
        return user.getName();
    }    

}
