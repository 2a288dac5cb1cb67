/*
 * Loads a private key and certificate from a key store, reporting failure through BRException.
 */
package com.emc.brs.auth.common.admin.security.key;

import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.common.security.KeyPair;

public interface KeyStoreLoader {
    KeyPair getKeyPair(String keyStorePath, String keyStorePassword, String keyStoreType, String aliasName, String aliasPassword) throws BRException;
}
