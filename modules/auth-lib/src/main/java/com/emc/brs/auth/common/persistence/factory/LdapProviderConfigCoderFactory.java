/*
 * Declares a pair of operations that return the encoded and the decoded form of an
 * LdapProviderConfig, so implementations can be swapped.
 */
package com.emc.brs.auth.common.persistence.factory;

import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;

/**
 * LDAP provider configuration entity encoder/decoder.
 */
public interface LdapProviderConfigCoderFactory {
    LdapProviderConfig buildEncodedLdapProviderConfig(LdapProviderConfig src);

    LdapProviderConfig buildDecodedLdapProviderConfig(LdapProviderConfig src);
}
