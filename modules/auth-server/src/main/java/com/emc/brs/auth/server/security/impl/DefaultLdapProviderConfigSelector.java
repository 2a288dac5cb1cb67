/*
 * Resolves a tenant and its LDAP provider configuration from a tenant name and an LDAP id, as a
 * Spring component wired with a tenant DAO and an LDAP configuration DAO. selectLdapProviderConfig
 * first resolves the tenant through findTenant, which tries the name and then the alias. Only then
 * does it look up the configuration by the tenant's id. Every DAO failure is caught and logged at
 * debug level, so lookup errors reach the caller as null or empty results rather than as
 * exceptions.
 */
package com.emc.brs.auth.server.security.impl;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;
import com.emc.brs.auth.common.persistence.model.Tenant;
import com.emc.brs.auth.server.dataaccess.LdapConfigurationDao;
import com.emc.brs.auth.server.dataaccess.TenantDao;
import com.emc.brs.auth.server.persistence.model.ConfigSelectorResult;
import com.emc.brs.auth.server.security.LdapProviderConfigSelector;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Represents default implementation for selecting LDAP provider configuration.
 *
 */
@Component
public class DefaultLdapProviderConfigSelector implements LdapProviderConfigSelector {
    
    private static Logger _logger = LoggerFactory.getAppLogger(DefaultLdapProviderConfigSelector.class);

    private final TenantDao _tenantDao;
    private final LdapConfigurationDao _ldapConfigurationDao;
    
    @Autowired
    public DefaultLdapProviderConfigSelector(TenantDao tenantDao, LdapConfigurationDao ldapConfigurationDao) {
        // Both DAOs are checked once here, so the lookup methods can use them without null checks
        // of their own.
        if (tenantDao == null) {
            throw new IllegalArgumentException("tenantDao cannot be null");
        }
        if (ldapConfigurationDao == null) {
            throw new IllegalArgumentException("ldapConfigurationDao cannot be null");
        }
        
        _tenantDao = tenantDao;
        _ldapConfigurationDao = ldapConfigurationDao;
    }

    /* (non-Javadoc)
     * @see com.emc.brs.auth.server.security.LdapProviderConfigSelector#selectLdapProviderConfig(java.lang.String, java.lang.String)
     */
    @Override
    public ConfigSelectorResult selectLdapProviderConfig(String tenantName, String ldapId) {
        // The result stays null when no tenant matches. A matched tenant with no configuration
        // gives a result holding an empty list, so callers can tell an unknown tenant apart from a
        // missing LDAP setup. For example, if the tenant is found but the configuration lookup
        // throws, the result holds that tenant and a list of size 0.
        ConfigSelectorResult result = null;
        Tenant tenant = findTenant(tenantName);
        if (tenant != null) {
            List<LdapProviderConfig> configList = new ArrayList<LdapProviderConfig>();
            // The ldapId argument is used as the domain key of the configuration lookup.
            LdapProviderConfig config = findLdapProviderConfig(tenant.getId(), ldapId);
            if (config != null) {
                configList.add(config);
            }
            result = new ConfigSelectorResult(tenant, configList);
        }
        return result;
    }
    
    private Tenant findTenant(String tenantName) {
        Tenant result = null;
        // first try to find tenant by name
        try {
            result = this._tenantDao.getTenantByName(tenantName);
        }
        catch (Exception ignore) {
            _logger.debug("Unable to find tenant by name '{}'. Reason: {}", tenantName, ignore.getMessage());
        }
        // The alias lookup runs both when the name lookup returned null and when it threw, because
        // a caught exception leaves result null.
        if (result == null) {
            // since tenant name doesn't match and NULL result was returned we will try to find tenant by alias
            try {
                result = this._tenantDao.getTenantByAlias(tenantName);
            }
            catch (Exception ignore) {
                _logger.debug("Unable to find tenant by alias '{}'. Reason: {}", tenantName, ignore.getMessage());
            }
        }
        return result;        
    }

    private LdapProviderConfig findLdapProviderConfig(Long tenantId, String domain) {
        LdapProviderConfig result = null;
        try {
            result = this._ldapConfigurationDao.getLdapProviderConfigByTenantAndDomain(tenantId, domain);
        }
        catch (Exception ignore) {
            _logger.debug("Unable to find LDAP configuration by tenant id '{}' and domain '{}'. Reason: {}", 
                          new Object[] {tenantId, domain, ignore.getMessage()});
        }
        return result;
    }
}
