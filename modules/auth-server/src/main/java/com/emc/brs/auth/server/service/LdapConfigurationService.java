/*
 * Declares create, list, read, update and delete operations for LDAP provider configurations. Each
 * method requires an authenticated caller with FULL_CONTROL on a target built by
 * DefaultTargetHarmonyObjectFactory for the matching action. The rules are checked by Spring
 * Security before the method body runs.
 */
package com.emc.brs.auth.server.service;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfigContainer;

import org.springframework.security.access.prepost.PreAuthorize;

/**
 * This interface represents a BRFS auth service for LDAP provider configuration
 */
public interface LdapConfigurationService {

    @PreAuthorize("isAuthenticated() AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForCreateAction(\"LDAP Configuration\"), \"FULL_CONTROL\")")
    AuthServiceResponse<LdapProviderConfig> createLdapProviderConfig(LdapProviderConfig providerConfig);
    
    /**
     * The single-quoted strings are SpEL string literals and mean the same as the escaped double
     * quotes used in the other rules.
     */
    @PreAuthorize("isAuthenticated() AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction('LDAP Configuration'), 'FULL_CONTROL')")
    AuthServiceResponse<LdapProviderConfigContainer> getAllLdapProviderConfigs();

    /**
     * #id binds to the parameter name id; for id 3 the target text is "LDAP Configuration with id
     * '3'".
     */
    @PreAuthorize("isAuthenticated() AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"LDAP Configuration with id '\" + #id + \"'\"), \"FULL_CONTROL\")")
    AuthServiceResponse<LdapProviderConfig> getLdapProviderConfigById(Long id);
    
    @PreAuthorize("isAuthenticated() AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForUpdateAction(\"LDAP Configuration with id '\" + #id + \"'\"), \"FULL_CONTROL\")")
    AuthServiceResponse<LdapProviderConfig> updateLdapProviderConfigById(Long id, LdapProviderConfig config);
    
    /**
     * The delete rule uses a delete-action target but the same FULL_CONTROL permission as the
     * reads and writes.
     */
    @PreAuthorize("isAuthenticated() AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForDeleteAction(\"LDAP Configuration with id '\" + #id + \"'\"), \"FULL_CONTROL\")")
    void deleteLdapProviderConfigById(Long id);

}
