/*
 * Contract for building a directory query object from a stored authority configuration.
 */
package com.emc.brs.auth.server.ldap;

import com.emc.brs.auth.server.persistence.model.AuthorityConfig;

public interface LdapQueryFactory {

     /** builds an ldap query object for the given authority configuration **/
     LdapQuery buildLdapQuery(AuthorityConfig ldapConfig);
}
