/*
 * Adapter in front of LdapConfigurationService that converts LDAP provider configs at the
 * boundary. On create and update, the incoming config first passes through the coder factory's
 * buildDecodedLdapProviderConfig. Every config coming back is wrapped in an
 * LdapProviderConfigResponse by replacing the data of the returned AuthServiceResponse in place. A
 * null response, or one with null data, is returned unchanged, and delete passes straight through.
 */
package com.emc.brs.auth.server.service.impl;

import com.emc.brs.auth.common.persistence.factory.LdapProviderConfigCoderFactory;
import com.emc.brs.auth.common.persistence.factory.impl.DefaultLdapProviderConfigCoderFactory;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfigContainer;
import com.emc.brs.auth.server.persistence.model.LdapProviderConfigResponse;
import com.emc.brs.auth.server.service.LdapConfigurationResponseService;
import com.emc.brs.auth.server.service.LdapConfigurationService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DefaultLdapConfigurationResponseService implements LdapConfigurationResponseService {
    private final LdapConfigurationService _ldapConfigurationService;
    /**
     * Not final, so setLdapProviderConfigCoderFactory can replace the default decoder. It is used
     * only on the create and update paths, never on reads.
     */
    private LdapProviderConfigCoderFactory _ldapProviderConfigCoderFactory;

    @Autowired
    public DefaultLdapConfigurationResponseService(LdapConfigurationService ldapConfigurationService) {
        if (ldapConfigurationService == null)
            throw new IllegalArgumentException("ldapConfigurationService cannot be null");

        _ldapConfigurationService = ldapConfigurationService;
        _ldapProviderConfigCoderFactory = new DefaultLdapProviderConfigCoderFactory();
    }

    public void setLdapProviderConfigCoderFactory(LdapProviderConfigCoderFactory ldapProviderConfigCoderFactory) {
        _ldapProviderConfigCoderFactory = ldapProviderConfigCoderFactory;
    }

    @Override
    public AuthServiceResponse<LdapProviderConfig> createLdapProviderConfig(LdapProviderConfig config) {
        final AuthServiceResponse<LdapProviderConfig> result = _ldapConfigurationService.createLdapProviderConfig(
                _ldapProviderConfigCoderFactory.buildDecodedLdapProviderConfig(config));

        // This guard returns a response without data as it is instead of wrapping null. The same
        // check appears in every method here that returns configs.
        if (result != null && result.getData() != null) {
            result.setData(new LdapProviderConfigResponse(result.getData()));
        }

        return result;
    }

    @Override
    public AuthServiceResponse<LdapProviderConfigContainer> getAllLdapProviderConfigs() {
        final AuthServiceResponse<LdapProviderConfigContainer> result = _ldapConfigurationService.getAllLdapProviderConfigs();

        if (result != null && result.getData() != null) {
            // The container is rebuilt rather than edited. Each returned config is wrapped in a
            // new LdapProviderConfigResponse in the same order, and a fresh
            // LdapProviderConfigContainer replaces the original data. For example, a list of three
            // configs gives three wrapped configs in matching positions.
            final List<LdapProviderConfig> configResponseList = new ArrayList<>();

            for (LdapProviderConfig config : result.getData().getLdapProviderConfigList()) {
                configResponseList.add(new LdapProviderConfigResponse(config));
            }

            result.setData(new LdapProviderConfigContainer(configResponseList));
        }

        return result;
    }

    @Override
    public AuthServiceResponse<LdapProviderConfig> getLdapProviderConfigById(Long id) {
        final AuthServiceResponse<LdapProviderConfig> result = _ldapConfigurationService.getLdapProviderConfigById(id);

        if (result != null && result.getData() != null) {
            result.setData(new LdapProviderConfigResponse(result.getData()));
        }

        return result;
    }

    @Override
    public AuthServiceResponse<LdapProviderConfig> updateLdapProviderConfigById(Long id, LdapProviderConfig config) {
        // The id is passed unchanged; only the config body is decoded before the update reaches
        // the underlying service.
        final AuthServiceResponse<LdapProviderConfig> result = _ldapConfigurationService.updateLdapProviderConfigById(id,
                _ldapProviderConfigCoderFactory.buildDecodedLdapProviderConfig(config));

        if (result != null && result.getData() != null) {
            result.setData(new LdapProviderConfigResponse(result.getData()));
        }

        return result;
    }

    @Override
    public void deleteLdapProviderConfigById(Long id) {
        _ldapConfigurationService.deleteLdapProviderConfigById(id);
    }
}
