/*
 * Rewrites every LDAP provider configuration. All configs are read through the raw-mode DAO, and
 * each one is written back by its id through the encrypted-mode DAO, so the second DAO's storage
 * handling applies to every record. Each record is traced field by field at debug level before it
 * is written.
 */
package com.emc.brs.auth.server.persistence.upgrade.impl;

import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfigContainer;
import com.emc.brs.auth.server.dataaccess.LdapConfigurationDao;
import com.emc.brs.auth.server.persistence.upgrade.LdapConfigurationDaoPasswordEncryptor_1_0_0_0009;

public class DefaultLdapConfigurationDaoPasswordEncryptor_1_0_0_0009 implements LdapConfigurationDaoPasswordEncryptor_1_0_0_0009 {

    private static Logger _logger = LoggerFactory.getAppLogger(DefaultLdapConfigurationDaoPasswordEncryptor_1_0_0_0009.class);

    @Override
    public void encrypt(LdapConfigurationDao encryptedModeLdapConfigurationDao, LdapConfigurationDao rawModeLdapConfigurationDao) throws BRException {

        // Get raw (old) LDAP configurations
        LdapProviderConfigContainer rawLdapProviderConfigContainer = rawModeLdapConfigurationDao.getAllLdapProviderConfigs();

        if (_logger.isDebugEnabled()) {
            // The count treats a null list as zero configs and is computed only when debug logging
            // is on.
            int ldapConfigCount = (rawLdapProviderConfigContainer.getLdapProviderConfigList() == null) ? 0 : rawLdapProviderConfigContainer.getLdapProviderConfigList().size();
            _logger.debug("Found {} LDAP configurations", ldapConfigCount);
        }

        // Each config is written under its own id, so existing records are updated in place rather
        // than added; an empty list writes nothing.
        for (LdapProviderConfig rawLdapProviderConfig : rawLdapProviderConfigContainer.getLdapProviderConfigList()) {
            traceConfig("Updating LDAP configuration:", rawLdapProviderConfig);
            // The config object read in raw mode is passed unchanged, so all its fields, including
            // any password it holds, are persisted through the encrypted-mode DAO's write path.
            encryptedModeLdapConfigurationDao.updateLdapProviderConfigById(rawLdapProviderConfig.getId(), rawLdapProviderConfig);
        }
    }

    /**
     * Logs the listed fields of one config, one per line; the isDebugEnabled guard skips every
     * getter call when debug logging is off.
     */
    private void traceConfig(String info, LdapProviderConfig config) {
        if (_logger.isDebugEnabled()) {
            _logger.debug(info);
            _logger.debug("   id               : {}", config.getId());
            _logger.debug("   tenant id        : {}", config.getTenantId());
            _logger.debug("   name             : {}", config.getName());
            _logger.debug("   domain           : {}", config.getDomain());
            _logger.debug("   server           : {}", config.getServerAddress());
            _logger.debug("   user DN          : {}", config.getUserDn());
            _logger.debug("   user group attr  : {}", config.getUserGroupAttribute());
            _logger.debug("   user ID attr     : {}", config.getUserIdAttribute());
            _logger.debug("   user obj class   : {}", config.getUserObjectClass());
            _logger.debug("   user search fltr : {}", config.getUserSearchFilter());
            _logger.debug("   user search path : {}", config.getUserSearchPath());
            _logger.debug("   group member attr: {}", config.getGroupMemberAttribute());
            _logger.debug("   group name attr  : {}", config.getGroupNameAttribute());
            _logger.debug("   group object cls : {}", config.getGroupObjectClass());
            _logger.debug("   group search fltr: {}", config.getGroupSearchFilter());
            _logger.debug("   group search path: {}", config.getGroupSearchPath());
            _logger.debug("   object cls       : {}", config.getObjectClass());
            _logger.debug("   AD               : {}", config.getActiveDirectory());
            _logger.debug("   search subtree   : {}", config.getSearchSubtree());
        }
    }

}
