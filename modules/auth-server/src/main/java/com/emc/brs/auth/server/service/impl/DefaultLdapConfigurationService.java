/*
 * LDAP provider config service that stores configs through LdapConfigurationDao and wraps the
 * results in success responses. Create and update can first check a config against its LDAP
 * server. When the matching flag is set, the config is turned into an AuthorityConfig, an
 * LdapQuery is built from it, and verifyLDAPConfig runs before the DAO is touched. The flags start
 * from Config at construction and can be changed later through setters, and each call reads the
 * current value. A read by id throws when nothing is found, while listing and delete go straight
 * to the DAO.
 */
package com.emc.brs.auth.server.service.impl;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfigContainer;
import com.emc.brs.auth.common.service.ServiceResponseFactory;
import com.emc.brs.auth.common.service.impl.DefaultServiceResponseFactory;
import com.emc.brs.auth.server.config.Config;
import com.emc.brs.auth.server.dataaccess.LdapConfigurationDao;
import com.emc.brs.auth.server.exception.LdapProviderConfigIdNotFoundException;
import com.emc.brs.auth.server.ldap.LdapQuery;
import com.emc.brs.auth.server.ldap.LdapQueryFactory;
import com.emc.brs.auth.server.ldap.impl.DefaultLdapQueryFactory;
import com.emc.brs.auth.server.persistence.factory.AuthorityConfigFactory;
import com.emc.brs.auth.server.persistence.factory.impl.DefaultAuthorityConfigFactory;
import com.emc.brs.auth.server.persistence.model.AuthorityConfig;
import com.emc.brs.auth.server.service.LdapConfigurationService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DefaultLdapConfigurationService implements LdapConfigurationService {
    private static Logger _logger = LoggerFactory.getAppLogger(DefaultLdapConfigurationService.class);

    private final LdapConfigurationDao _ldapConfigurationDao;

    /**
     * Separate verification switches for create and update. They are copied from Config once in
     * the constructor, so later changes to Config do not reach them unless a setter is called.
     */
    private boolean _verifyCreateConfig;
    private boolean _verifyModifyConfig;

    private ServiceResponseFactory _responseBuilder;
    /**
     * Both factories have defaults. Only the query factory has a setter, so the verification query
     * can be replaced while the AuthorityConfig conversion stays fixed.
     */
    private LdapQueryFactory _ldapQueryFactory = new DefaultLdapQueryFactory();
    private AuthorityConfigFactory _authorityConfigFactory = new DefaultAuthorityConfigFactory();

    @Autowired
    public DefaultLdapConfigurationService(Config config, LdapConfigurationDao ldapConfigurationDao)
            throws IllegalArgumentException {
        if (config == null)
            throw new IllegalArgumentException("config cannot be null");
        if (ldapConfigurationDao == null)
            throw new IllegalArgumentException("ldapConfigurationDao cannot be null");

        _verifyCreateConfig = config.getServiceLdapConfigurationVerifyCreate();
        _verifyModifyConfig = config.getServiceLdapConfigurationVerifyModify();

        _ldapConfigurationDao = ldapConfigurationDao;

        _responseBuilder = new DefaultServiceResponseFactory();
    }

    public void setServiceResponseFactory(ServiceResponseFactory responseBuilder) {
        _responseBuilder = responseBuilder;
    }

    public void setLdapQueryFactory(LdapQueryFactory ldapQueryFactory) {
        _ldapQueryFactory = ldapQueryFactory;
    }

    public void setVerifyCreateConfig(boolean value) {
        _verifyCreateConfig = value;
    }

    public void setVerifyModifyConfig(boolean value) {
        _verifyModifyConfig = value;
    }

    @Override
    public AuthServiceResponse<LdapProviderConfig> createLdapProviderConfig(LdapProviderConfig config) {
        if (_verifyCreateConfig) {
            _logger.debug("Create config: start config verification");

            final AuthorityConfig authorityConfig = getAuthorityConfig(config);
            final LdapQuery ldapQuery = _ldapQueryFactory.buildLdapQuery(authorityConfig);

            // Any exception from verification leaves this method before the DAO call below, so
            // nothing is stored in that case.
            ldapQuery.verifyLDAPConfig();

            _logger.debug("Create config: config verification finished successfully");
        }

        final LdapProviderConfig result = _ldapConfigurationDao.createLdapProviderConfig(config);

        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override
    public AuthServiceResponse<LdapProviderConfigContainer> getAllLdapProviderConfigs() {
        final LdapProviderConfigContainer result = _ldapConfigurationDao.getAllLdapProviderConfigs();

        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override
    public AuthServiceResponse<LdapProviderConfig> getLdapProviderConfigById(Long id) {
        final LdapProviderConfig result = _ldapConfigurationDao.getLdapProviderConfigById(id);

		// A null DAO result means no config has this id. It becomes
		// LdapProviderConfigIdNotFoundException instead of a success response with empty data.
		if (result == null) {
			throw new LdapProviderConfigIdNotFoundException(id);
		}

        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override
    public AuthServiceResponse<LdapProviderConfig> updateLdapProviderConfigById(Long id, LdapProviderConfig config) {
        if (_verifyModifyConfig) {
            _logger.debug("Update config: config config verification");

            final AuthorityConfig authorityConfig = getAuthorityConfig(config);
            final LdapQuery ldapQuery = _ldapQueryFactory.buildLdapQuery(authorityConfig);

            // Verification checks the new config as submitted, not the stored one. An exception
            // here leaves the stored config for this id unchanged, because the DAO update is never
            // reached.
            ldapQuery.verifyLDAPConfig();

            _logger.debug("Update config: config verification finished successfully");
        }

        final LdapProviderConfig result = _ldapConfigurationDao.updateLdapProviderConfigById(id, config);

        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override
    public void deleteLdapProviderConfigById(Long id) {
        _ldapConfigurationDao.deleteLdapProviderConfigById(id);
    }

    /**
     * Create and update both use this helper, so both verification paths convert a config to an
     * AuthorityConfig the same way.
     */
    private AuthorityConfig getAuthorityConfig(LdapProviderConfig config) {
        return _authorityConfigFactory.buildAuthorityConfig(config);
    }
}
