package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * TenantAliasNotFoundException is thrown when access is requested by alias to
 * a name space that does not exist in the database.
 */
public class TenantAliasNotFoundException extends BRException
{

    /**
     * Constructor sets the specific exception message based on the value
     * provided.
     *
     * @param value alias value verified to not exist
     */
    public TenantAliasNotFoundException(String value)
    {
        super(String.format("A tenant with alias %s does not exist in the local database", value));
        _value = value;
    }

    /**
     * Accessor returns the missing alias name value
     *
     * @return String tenant alias value that does not match any defined namespace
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
