/*
 * Declares the same LDAP provider configuration create, list, read, update and delete operations
 * as LdapConfigurationService, but with no @PreAuthorize annotations, so no method-level
 * permission rule is declared here.
 */
package com.emc.brs.auth.server.service;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfigContainer;

/**
 * This interface represents LDAP configuration service
 */
public interface LdapConfigurationResponseService {

    AuthServiceResponse<LdapProviderConfig> createLdapProviderConfig(LdapProviderConfig providerConfig);
    
    AuthServiceResponse<LdapProviderConfigContainer> getAllLdapProviderConfigs();

    AuthServiceResponse<LdapProviderConfig> getLdapProviderConfigById(Long ldapId);
    
    AuthServiceResponse<LdapProviderConfig> updateLdapProviderConfigById(Long id, LdapProviderConfig config);
    
    void deleteLdapProviderConfigById(Long ldapId);

}
