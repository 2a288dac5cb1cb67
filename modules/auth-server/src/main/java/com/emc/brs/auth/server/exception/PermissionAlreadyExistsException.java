package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * PermissionAlreadyExistsException is thrown when a permission name
 * requested for addition to the database already exists.
 */
public class PermissionAlreadyExistsException extends BRException
{

    /**
     * Constructor sets the specific exception message based on the name
     * provided.
     *
     * @param name permission name verified to already exist
     */
    public PermissionAlreadyExistsException(String name)
    {
        super(String.format("A permission with the name %s already exists in the local database", name));
        _name = name;
    }

    /**
     * Accessor returns the existing permission name value
     *
     * @return String permission name that already exists
     */
    public String getName()
    {
        return _name;
    }

    // Exception attributes
    private String _name;

    // serialVersionUID
    private static final long serialVersionUID = 1L;
}
