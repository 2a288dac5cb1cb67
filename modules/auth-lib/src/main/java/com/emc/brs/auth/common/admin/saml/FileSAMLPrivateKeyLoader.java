package com.emc.brs.auth.common.admin.saml;

import com.emc.brs.auth.common.security.PrivateKeyCache;

/**
 * Loads the private key of a SAML party from a PEM file.
 */
public interface FileSAMLPrivateKeyLoader {

    /**
     * @param privateKeyFile PEM file of the private key
     * @return the loaded private key, or null if it could not be loaded
     */
    PrivateKeyCache loadPrivateKey(String privateKeyFile);
}
