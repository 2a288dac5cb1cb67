package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * UserAlreadyExistsException is thrown when a user name requested for
 * addition to the database already exists.
 */
public class UserAlreadyExistsException extends BRException
{

    /**
     * Constructor sets the specific exception message based on the name
     * provided.
     *
     * @param name user name verified to already exist
     */
    public UserAlreadyExistsException(String name)
    {
        super(String.format("A user with the name %s already exists in the local database", name));
        _name = name;
    }

    /**
     * Accessor returns the existing user name value
     *
     * @return String user name that already exists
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
