package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * LdapProviderConfigTenantDomainNotFoundException is thrown when requesting a
 * provider configuration object using the tenant ID and domain name string
 * values and a combination of those two values specified is not present in
 * the database.
 */
public class LdapProviderConfigTenantDomainNotFoundException extends BRException
{

    /**
     * Constructor sets the specific exception message using the missing tenant
     * ID and domain name value attributes specified.
     *
     * @param tenantId Tenant ID not found
     * @param domain Domain name not found
     */
    public LdapProviderConfigTenantDomainNotFoundException(Long tenantId, String domain)
    {
        super(String.format("A configuration for tenant ID %d and domain name %s does not exist in the local database", tenantId, domain));
        _tenantId = tenantId;
        _domain = domain;
    }

    /**
     * Accessor returns the missing tenant ID value
     *
     * @return Long tenant ID not found
     */
    public Long getTenantId()
    {
        return _tenantId;
    }

    /**
     * Accessor returns the missing domain name value
     *
     * @return String domain name not found
     */
    public String getDomain()
    {
        return _domain;
    }

    // Exception attributes
    private Long _tenantId;
    private String _domain;

    // serialVersionUID
    private static final long serialVersionUID = 1L;
}
