package com.emc.brs.auth.server.persistence.factory;

import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;
import com.emc.brs.auth.server.persistence.model.AuthorityConfig;

/**
 * AuthorityConfigFactory interface defines functional to build an <code>AuthorityConfig</code> instances.
 */
public interface AuthorityConfigFactory {
    /**
     * Creates a new AuthorityConfig instance for the given LdapProviderConfig instance.
     * The implementation should create a default contextSource for the given LdapProviderConfig,
     * which can be further modified later if required.
     *
     * The constructed AuthorityConfig should contains a reference to the given LdapProviderConfig.
     *
     * @param ldapProviderConfig - A LdapProviderConfig instance to build a AuthorityConfig instance
     *                             for.
     * @return a AuthorityConfig instance for the given LdapProviderConfig instance.
     */
    AuthorityConfig buildAuthorityConfig(LdapProviderConfig ldapProviderConfig);
}
