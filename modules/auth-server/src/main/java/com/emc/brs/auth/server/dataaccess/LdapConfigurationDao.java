/*
 * Declares create, read, update and delete operations for LdapProviderConfig values by Long id.
 * One lookup takes a tenant id and a domain together, and listing returns every config in one
 * container.
 */
package com.emc.brs.auth.server.dataaccess;

import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfigContainer;

public interface LdapConfigurationDao {

    Long createLdapProviderConfigReturnId(LdapProviderConfig config);
    LdapProviderConfig createLdapProviderConfig(LdapProviderConfig config);
    LdapProviderConfig getLdapProviderConfigById(Long ldapProviderConfigId);
    LdapProviderConfig getLdapProviderConfigByTenantAndDomain(Long tenantId, String domain);
    LdapProviderConfigContainer getAllLdapProviderConfigs();
    LdapProviderConfig updateLdapProviderConfigById(Long ldapProviderConfigId, LdapProviderConfig config);
    void deleteLdapProviderConfigById(Long ldapProviderConfigId);
}
