package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * LdapProviderConfigIdNotFoundException is thrown when requesting a provider
 * configuration object using the database ID value and the ID value specified
 * is not present in the database.
 */
public class LdapProviderConfigIdNotFoundException extends BRException
{

    /**
     * Constructor sets the specific exception message using the provider
     * configuration database ID that is not present in the database.
     *
     * @param id Missing database ID value
     */
    public LdapProviderConfigIdNotFoundException(Long id)
    {
        super(String.format("A configuration with ID %d does not exist in the local database", id));
        _id = id;
    }

    /**
     * Accessor returns the missing database ID value
     *
     * @return Long database ID not found in the database
     */
    public Long getId()
    {
        return _id;
    }

    // Exception attributes
    private Long _id;

    // serialVersionUID
    private static final long serialVersionUID = 1L;
}
