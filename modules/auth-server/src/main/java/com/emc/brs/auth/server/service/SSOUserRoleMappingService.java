package com.emc.brs.auth.server.service;

/**
 *
 * Service interface to calculate BRS roles from 3rd party SSO Provider roles.
 * Implementing classes are supposed to provide customized built-in mapping logic.
 */
public interface SSOUserRoleMappingService {

    /**
     * Maps individual roles reported by an external IDP to NW roles.
     *
     * @param idpRole IDP role value
     * @return NW mapped role value
     */
    String getNWRoleByIdpRole(String idpRole);
}
