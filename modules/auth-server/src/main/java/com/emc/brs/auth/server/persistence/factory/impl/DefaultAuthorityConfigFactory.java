/*
 * Turns an LDAP provider configuration into an AuthorityConfig that holds a Spring Security LDAP
 * context source built from the provider's server address, bind DN and password. The context
 * source is fully initialised before the AuthorityConfig is created, so any failure surfaces
 * before an AuthorityConfig exists.
 */
package com.emc.brs.auth.server.persistence.factory.impl;

import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;
import com.emc.brs.auth.server.persistence.factory.AuthorityConfigFactory;
import com.emc.brs.auth.server.persistence.model.AuthorityConfig;

import org.springframework.security.ldap.DefaultSpringSecurityContextSource;

/**
 * DefaultAuthorityConfigFactory provides default implementation for
 * <code>AuthorityConfigFactory</code> interface. It builds an AuthorityConfig object
 * where the corresponding contextSource is instance of DefaultSpringSecurityContextSource class.
 */
public class DefaultAuthorityConfigFactory implements AuthorityConfigFactory {
    @Override
    public AuthorityConfig buildAuthorityConfig(LdapProviderConfig ldapProviderConfig) {
        DefaultSpringSecurityContextSource contextSource = null;
        try {
            contextSource = new DefaultSpringSecurityContextSource(ldapProviderConfig.getServerAddress());
            contextSource.setUserDn(ldapProviderConfig.getUserDn());
            contextSource.setPassword(ldapProviderConfig.getUserDnPassword());
            // Runs only after the DN and password setters, so the context source is initialised
            // with those credentials.
            contextSource.afterPropertiesSet();
        } catch (Exception e) {
            // A failure from construction or initialisation is rethrown as
            // IllegalArgumentException naming the provider's domain and carrying the cause's
            // message.
            throw new IllegalArgumentException("Unable to create context for domain[" +
                                               ldapProviderConfig.getDomain() + "]. " +
                                               "Reason: " + e.getMessage());
        }

        AuthorityConfig result = new AuthorityConfig(ldapProviderConfig);
        result.setContextSource(contextSource);

        return result;
    }
}
