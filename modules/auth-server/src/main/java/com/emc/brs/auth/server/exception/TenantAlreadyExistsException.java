package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * TenantAlreadyExistsException is thrown when a tenant name requested for
 * addition to the database already exists.
 */
public class TenantAlreadyExistsException extends BRException
{

    /**
     * Constructor sets the specific exception message based on the value
     * provided.
     *
     * @param value tenant name verified to already exist
     */
    public TenantAlreadyExistsException(String value)
    {
        super(String.format("A tenant with the name %s already exists in the local database", value));
        _value = value;
    }

    /**
     * Accessor returns the existing tenant name value
     *
     * @return String tenant name that already exists
     */
    public String getValue()
    {
        return _value;
    }

    // Exception attributes
    private String _value;

    // serialVersionUID
    private static final long serialVersionUID = 1L;
}
