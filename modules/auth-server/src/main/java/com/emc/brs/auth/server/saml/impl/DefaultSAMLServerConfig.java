/*
 * Decides which SAML key manager the server uses. It first tries to build one from the key store
 * settings read through a FileServerAppPropertyDao, and if any step of that fails it falls back to
 * a manager that reads PEM files. Each call to getSAMLServerKeyManager builds a new manager, and
 * nothing is cached. Three static flags, shared by every instance, keep the info, warning and
 * error messages to one logging each per class load, even when the lookup repeats.
 */
package com.emc.brs.auth.server.saml.impl;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.server.config.Config;
import com.emc.brs.auth.server.dataaccess.impl.FileServerAppPropertyDao;
import com.emc.brs.auth.server.saml.SAMLResponseConfig;
import com.emc.brs.auth.server.saml.SAMLServerConfig;
import com.emc.brs.auth.server.saml.SAMLServerKeyManager;

public class DefaultSAMLServerConfig implements SAMLServerConfig {

    private static Logger _logger = LoggerFactory.getAppLogger(DefaultSAMLServerConfig.class);

    /**
     * Each flag is cleared right after its message is first logged, so later calls stay quiet.
     */
    private static boolean _logInfoOnce = true;
    private static boolean _logWarnOnce = true;
    private static boolean _logErrorOnce = true;

    private final Config _config;


    /**
     * Rejecting null here lets the later methods use _config without checking it.
     */
    public DefaultSAMLServerConfig(Config config) throws IllegalArgumentException {
        if (config == null) {
            throw new IllegalArgumentException("config cannot be null");
        }
        _config = config;
    }


    @Override
    public SAMLServerKeyManager getSAMLServerKeyManager() {
        _logger.debug("Creating SAMLServerKeyManager");
        // A null result means the key store path failed, and its exception was already caught and
        // logged below.
        SAMLServerKeyManager result = getKeyStoreSAMLServerKeyManager(_config);
        if (result == null) {
            result = getFileSAMLServerKeyManager();
            if (_logWarnOnce) {
                _logger.warn("Default server keys will be used");
                _logWarnOnce = false;
            }
        }
        return result;
    }


    @Override
    public SAMLResponseConfig getSAMLResponseConfig() {
        _logger.debug("Creating default SAMLResponseConfig");
        return new DefaultSAMLResponseConfig();
    }


    /**
     * Returns null instead of throwing, because any Exception from reading the properties or
     * loading the keys is caught here.
     */
    private SAMLServerKeyManager getKeyStoreSAMLServerKeyManager(Config config) {
        SAMLServerKeyManager result = null;
        try {
            _logger.debug("Creating key store SAMLServerKeyManager");
            FileServerAppPropertyDao fileServerAppPropertyDao = new FileServerAppPropertyDao(config);
            // The properties must be loaded before the key manager reads the key store path, type,
            // alias and passwords from the DAO.
            fileServerAppPropertyDao.loadProperties();
            KeyStoreSAMLServerKeyManager keyStoreSAMLServerKeyManager =
                    new KeyStoreSAMLServerKeyManager(fileServerAppPropertyDao);
            // loadServerKeys throws BRException on any missing key or error, which lands in the
            // catch below and leaves result null.
            keyStoreSAMLServerKeyManager.loadServerKeys();
            result = keyStoreSAMLServerKeyManager;
            if (_logInfoOnce) {
                _logger.info("Server keys loaded successfully from configured key store");
                _logInfoOnce = false;
            }
        }
        catch (Exception e) {
            if (_logErrorOnce) {
                // Only the exception message is logged, not the stack trace.
                _logger.error("Failed to load server keys from key store: {}", e.getMessage());
                _logErrorOnce = false;
            }
        }
        return result;
    }


    private SAMLServerKeyManager getFileSAMLServerKeyManager() {
        _logger.debug("Creating file SAMLServerKeyManager");
        return new FileSAMLServerKeyManager();
    }

}
