package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * TenantIdNotFoundException is thrown when a request is made to perform an
 * operating on a tenant object using the object database ID value but the ID
 * specified does not exist in the database.
 */
public class TenantIdNotFoundException extends BRException
{

    /**
     * Constructor sets the specific exception message using the tenant ID
     * that does not exist in the database.
     *
     * @param value Missing tenant ID value
     */
    public TenantIdNotFoundException(Long value)
    {
        super(String.format("A tenant with ID %d does not exist in the local database", value));
        _value = value;
    }

    /**
     * Accessor returns the ID value requested
     *
     * @return Long tenant ID not found in the database
     */
    public Long getValue()
    {
        return _value;
    }

    // Exception attributes
    private Long _value;

    // serialVersionUID
    private static final long serialVersionUID = 1L;
}
