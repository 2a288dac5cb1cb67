/*
 * Meets the coder contract without changing anything. The build methods return the instance they
 * receive, and the in-place methods leave it as it is, so the password is stored and read exactly
 * as given.
 */
package com.emc.brs.auth.server.persistence.factory.impl;

import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;
import com.emc.brs.auth.server.persistence.factory.LdapProviderConfigDBCoderFactory;

/**
 * NoOpLdapProviderConfigDBCoderFactory provides specific implementation for
 * <code>LdapProviderConfigDBCoderFactory</code> interface. It omits encoding or
 * decoding of LdapProviderConfig instance.
 */
public class NoOpLdapProviderConfigDBCoderFactory implements LdapProviderConfigDBCoderFactory {
    @Override
    public LdapProviderConfig buildEncodedLdapProviderConfig(LdapProviderConfig ldapProviderConfig) {
        // Returns the argument itself, not a copy, so later changes to the result also change the
        // caller's object.
        return ldapProviderConfig;
    }

    @Override
    public void encodeLdapProviderConfig(LdapProviderConfig ldapProviderConfig) {
    }

    @Override
    public LdapProviderConfig buildDecodedLdapProviderConfig(LdapProviderConfig ldapProviderConfig) {
        return ldapProviderConfig;
    }

    @Override
    public void decodeLdapProviderConfig(LdapProviderConfig ldapProviderConfig) {
    }
}
