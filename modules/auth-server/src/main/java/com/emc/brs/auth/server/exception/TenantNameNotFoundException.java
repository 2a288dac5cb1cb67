package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * TenantNameNotFoundException is thrown when access is requested by name to
 * a name space that does not exist in the database.
 */
public class TenantNameNotFoundException extends BRException
{

    /**
     * Constructor sets the specific exception message based on the value
     * provided.
     *
     * @param value name value verified to not exist
     */
    public TenantNameNotFoundException(String value)
    {
        super(String.format("A tenant with the name %s does not exist in the local database", value));
        _value = value;
    }

    /**
     * Accessor returns the missing name value
     *
     * @return String tenant name value that does not match any defined namespace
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
