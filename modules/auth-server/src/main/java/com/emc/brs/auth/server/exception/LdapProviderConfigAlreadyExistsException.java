package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * LdapProviderConfigAlreadyExistsException is thrown when a LDAP provider
 * config object uses important attribute values that are already used by
 * another object present in the database.
 */
public class LdapProviderConfigAlreadyExistsException extends BRException
{

    /**
     * Constructor sets the specific exception message using the name and
     * tenant ID attribute values.
     *
     * @param name Attribute value in use by another object in this tenant namespace
     * @param tenantId Tenant ID namespace
     */
    public LdapProviderConfigAlreadyExistsException(String name, Long tenantId)
    {
        super(String.format("Configuration %s already exists for tenant ID %d in the local database", name, tenantId));
        _name = name;
        _tenantId = tenantId;
    }

    /**
     * Accessor returns the existing configuration name value
     *
     * @return String configuration name already in use
     */
    public String getName()
    {
        return _name;
    }

    /**
     * Accessor returns the tenant ID value
     *
     * @return Long tenant ID namespace
     */
    public Long getTenantId()
    {
        return _tenantId;
    }

    // Exception attributes
    private final String _name;
    private final Long _tenantId;

    // serialVersionUID
    private static final long serialVersionUID = 1L;
}
