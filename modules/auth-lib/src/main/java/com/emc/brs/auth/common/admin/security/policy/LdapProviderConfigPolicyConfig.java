/*
 * Supplies the character limit for the LDAP user DN password.
 */
package com.emc.brs.auth.common.admin.security.policy;

public interface LdapProviderConfigPolicyConfig {
    int getUserDnPasswordMaxLengthCharacters();
}
