package com.emc.brs.auth.server.persistence.factory.impl;

import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;
import com.emc.brs.auth.server.persistence.factory.LdapProviderConfigDBCoderFactory;
import com.emc.brs.auth.server.security.Encryptor;
import com.emc.brs.auth.server.security.impl.DefaultEncryptor;

/**
 * DefaultLdapProviderConfigDBCoderFactory provides default implementation for
 * <code>LdapProviderConfigDBCoderFactory</code> interface. It encodes and decodes a password
 * field of the given LdapProviderConfig object.
 */
public class DefaultLdapProviderConfigDBCoderFactory implements LdapProviderConfigDBCoderFactory {

    private Encryptor _textEncryptor;

    /**
     * Constructs a DefaultLdapProviderConfigDBCoderFactory instance by calling
     * {@link #DefaultLdapProviderConfigDBCoderFactory(Encryptor)}
     * with a new DefaultEncryptor() instance.
     */
    public DefaultLdapProviderConfigDBCoderFactory() {
        this(new DefaultEncryptor());
    }

    /**
     * Constructs a DefaultLdapProviderConfigDBCoderFactory instance.
     *
     * @param textEncryptor - an Encryptor instance to encrypt or decrypt text with.
     */
    public DefaultLdapProviderConfigDBCoderFactory(Encryptor textEncryptor) {
        _textEncryptor = textEncryptor;
    }

    @Override
    public LdapProviderConfig buildEncodedLdapProviderConfig(LdapProviderConfig ldapProviderConfig) {
        LdapProviderConfig result = new LdapProviderConfig(ldapProviderConfig);
        encode(result);
        return result;
    }

    @Override
    public void encodeLdapProviderConfig(LdapProviderConfig ldapProviderConfig) {
        encode(ldapProviderConfig);
    }

    @Override
    public LdapProviderConfig buildDecodedLdapProviderConfig(LdapProviderConfig ldapProviderConfig) {
        LdapProviderConfig result = new LdapProviderConfig(ldapProviderConfig);
        decode(result);
        return result;
    }

    @Override
    public void decodeLdapProviderConfig(LdapProviderConfig ldapProviderConfig) {
        decode(ldapProviderConfig);
    }

    /**
     * Encodes the given LdapProviderConfig instance.
     *
     * @param ldapProviderConfig - a LdapProviderConfig instance to encode.
     */
    private void encode(LdapProviderConfig ldapProviderConfig) {
        ldapProviderConfig.setUserDnPassword(_textEncryptor.encrypt(ldapProviderConfig.getUserDnPassword()));
    }

    /**
     * Decodes the given LdapProviderConfig instance.
     *
     * @param ldapProviderConfig - a LdapProviderConfig instance to decode.
     */
    public void decode(LdapProviderConfig ldapProviderConfig) {
        ldapProviderConfig.setUserDnPassword(_textEncryptor.decrypt(ldapProviderConfig.getUserDnPassword()));
    }
}
