/*
 * Loads keystore and SAML key settings from the server property file named by Config and keeps
 * them in fields for the getters. loadProperties must run before the getters return loaded values;
 * until then every getter except the keystore type returns null. Loading requires non-empty
 * keystore.filepath and samlkey.alias, reads both passwords through getDecodedProperty without
 * requiring them, and logs the loaded values with passwords masked.
 */
package com.emc.brs.auth.server.dataaccess.impl;

import com.emc.brs.auth.common.admin.util.ServicePropertyManager;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.server.config.Config;
import com.emc.brs.auth.server.dataaccess.ServerAppPropertyDao;
import com.emc.brs.auth.server.exception.ServerAppPropertyAccessException;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class FileServerAppPropertyDao implements ServerAppPropertyDao {

    private static Logger _logger = LoggerFactory.getAppLogger(FileServerAppPropertyDao.class);

    private final Config _config;

    /**
     * Fixed value; loadProperties never changes it.
     */
    private String _propertyKeystoreType = "JKS";
    private String _propertyKeystoreFilepath = null;
    private String _propertyKeystorePassword = null;
    private String _propertySamlkeyAlias = null;
    private String _propertySamlkeyPassword = null;

    @Autowired
    public FileServerAppPropertyDao(Config config) {
        if (config == null) {
            throw new IllegalArgumentException("config cannot be null");
        }

        _config = config;
    }

    /**
     * Fields are set as each property is read, so a failure partway leaves earlier fields set. For
     * example, a missing samlkey.alias throws after keystore.filepath and keystore.password are
     * already stored.
     */
    public void loadProperties() throws ServerAppPropertyAccessException {

        String serverPropertyFile = _config.getServerPropertyFile();

        if (_logger.isDebugEnabled()) {
            _logger.debug("Loading server properties from file '{}'", serverPropertyFile);
        }

        ServicePropertyManager servicePropertyManager = new ServicePropertyManager(serverPropertyFile);
        try {
            // An IOException is wrapped in ServerAppPropertyAccessException with the file path,
            // and the cause is kept.
            servicePropertyManager.readResource();
        } catch (IOException e) {
            _logger.debug("Failed to load server properties, reason: {}", e.getMessage());
            throw new ServerAppPropertyAccessException("Failed to load server properties from file '" + serverPropertyFile + "', reason: " + e.getMessage(), e);
        }

        _propertyKeystoreFilepath = servicePropertyManager.getProperty("keystore.filepath");

        // An empty string counts as missing, the same as null.
        if (_propertyKeystoreFilepath == null
                || _propertyKeystoreFilepath.isEmpty()) {
            // throw exception
            _logger.debug("Failed to load server property '{}'", "keystore.filepath");
            throw new ServerAppPropertyAccessException("Failed to load server property keystore.filepath");
        }

        // Passwords are not checked, so they may be null after a successful load.
        _propertyKeystorePassword = servicePropertyManager.getDecodedProperty("keystore.password");

        _propertySamlkeyAlias = servicePropertyManager.getProperty("samlkey.alias");
        if (_propertySamlkeyAlias == null
                || _propertySamlkeyAlias.isEmpty()) {
            // throw exception
            _logger.debug("Failed to load server property '{}'", "samlkey.alias");
            throw new ServerAppPropertyAccessException("Failed to load server property samlkey.alias");
        }

        _propertySamlkeyPassword = servicePropertyManager.getDecodedProperty("samlkey.password");

        // The guard skips the helper calls and these four messages when debug logging is off.
        if (_logger.isDebugEnabled()) {
            _logger.debug("Loaded server property '{}', value='{}'", "keystore.filepath", getNotNullString(_propertyKeystoreFilepath));
            _logger.debug("Loaded server property '{}', value='{}'", "keystore.password", getNotNullSecuredString(_propertyKeystorePassword));
            _logger.debug("Loaded server property '{}', value='{}'", "samlkey.alias", getNotNullString(_propertySamlkeyAlias));
            _logger.debug("Loaded server property '{}', value='{}'", "samlkey.password", getNotNullSecuredString(_propertySamlkeyPassword));
        }
    }

    /**
     * Lets a null value be logged as the text "null".
     */
    private String getNotNullString(String value) {
        if (value == null) {
            return "null";
        }

        return value;
    }

    /**
     * Keeps secrets out of logs by showing only whether a value is present, as "null" or "not null
     * value".
     */
    private String getNotNullSecuredString(String value) {
        if (value == null) {
            return "null";
        }

        return "not null value";
    }

    @Override
    public String getPropertyKeystoreType() {
        return _propertyKeystoreType;
    }

    @Override
    public String getPropertyKeystoreFilepath() {
        // Null until loadProperties gets past its first required-property check.
        return _propertyKeystoreFilepath;
    }

    @Override
    public String getPropertyKeystorePassword() {
        // May be null even after a successful load, because this password is not required.
        return _propertyKeystorePassword;
    }

    @Override
    public String getPropertySamlkeyAlias() {
        return _propertySamlkeyAlias;
    }

    @Override
    public String getPropertySamlkeyPassword() {
        return _propertySamlkeyPassword;
    }
}
