package com.emc.brs.auth.server.ldap.impl;

import com.emc.brs.auth.server.ldap.LdapQuery;
import com.emc.brs.auth.server.ldap.LdapQueryFactory;
import com.emc.brs.auth.server.persistence.model.AuthorityConfig;

/**
 * This class provides a default implementation of a factory used to create LdapQuery
 * objects.
 */
public class DefaultLdapQueryFactory implements LdapQueryFactory {

	/**
	 * @see com.emc.brs.auth.server.ldap.LdapQueryFactory#buildLdapQuery(com.emc.brs.auth.server.persistence.model.AuthorityConfig)
	 */
    public LdapQuery buildLdapQuery(AuthorityConfig authorityConfig) {
        return new DefaultLdapQuery(authorityConfig);
    }
}
