package com.emc.brs.auth.server.persistence.factory;

import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;

/**
 * LdapProviderConfigDBCoderFactory provides functional to encode and decode
 * <code>LdapProviderConfig</code> object.
 */
public interface LdapProviderConfigDBCoderFactory {
    /**
     * Builds a copy of the given LdapProviderConfig instance with encoded fields.
     *
     * @param ldapProviderConfig - a LdapProviderConfig instance.
     * @return a copy of the given LdapProviderConfig instance with encoded fields.
     */
    LdapProviderConfig buildEncodedLdapProviderConfig(LdapProviderConfig ldapProviderConfig);

    /**
     * Encodes the given LdapProviderConfig instance.
     *
     * @param ldapProviderConfig - a LdapProviderConfig instance to encode.
     */
    void encodeLdapProviderConfig(LdapProviderConfig ldapProviderConfig);

    /**
     * Builds a copy of the given LdapProviderConfig instance with decoded fields.
     *
     * @param ldapProviderConfig - a LdapProviderConfig instance.
     * @return a copy of the given LdapProviderConfig instance with decoded fields.
     */
    LdapProviderConfig buildDecodedLdapProviderConfig(LdapProviderConfig ldapProviderConfig);

    /**
     * Decodes the given LdapProviderConfig instance.
     *
     * @param ldapProviderConfig - a LdapProviderConfig instance to decode.
     */
    void decodeLdapProviderConfig(LdapProviderConfig ldapProviderConfig);
}
