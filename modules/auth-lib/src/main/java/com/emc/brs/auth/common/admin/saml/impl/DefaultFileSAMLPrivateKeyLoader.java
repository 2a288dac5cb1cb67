/*
 * Wraps FilePrivateKeyCache so that every failure becomes a null return: a null path returns null
 * at once, and any exception from building or loading the key is logged at debug level and
 * swallowed.
 */
package com.emc.brs.auth.common.admin.saml.impl;

import com.emc.brs.auth.common.admin.saml.FileSAMLPrivateKeyLoader;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.security.PrivateKeyCache;
import com.emc.brs.auth.common.security.impl.FilePrivateKeyCache;

/**
 * Loads a private key through a FilePrivateKeyCache.
 */
public class DefaultFileSAMLPrivateKeyLoader implements FileSAMLPrivateKeyLoader {

    private static Logger _logger = LoggerFactory.getAppLogger(DefaultFileSAMLPrivateKeyLoader.class);

    @Override
    public PrivateKeyCache loadPrivateKey(String privateKeyFile) {
        if (privateKeyFile == null) {
            return null;
        }
        try {
            FilePrivateKeyCache privateKey = new FilePrivateKeyCache();
            privateKey.loadPrivateKey(privateKeyFile);
            return privateKey;
        } catch (Exception e) {
            // Only the exception message is kept, at debug level; callers get null and cannot tell
            // a missing file from one that failed to parse.
            _logger.debug("Unable to load private key from file '{}'. Reason: {}", privateKeyFile, e.getMessage());
            return null;
        }
    }
}
