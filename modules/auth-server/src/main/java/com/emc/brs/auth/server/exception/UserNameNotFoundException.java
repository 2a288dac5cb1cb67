package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * UserNameNotFoundException is thrown when a request is made to perform an
 * operating on a user object using the string name value but the name
 * specified does not exist in the database.
 */
public class UserNameNotFoundException extends BRException
{

    /**
     * Constructor sets the specific exception message using the user name
     * that does not exist in the database.
     *
     * @param name Missing user name value
     */
    public UserNameNotFoundException(String name)
    {
        super(String.format("A user with name %s does not exist in the local database", name));
        _name = name;
    }

    /**
     * Accessor returns the missing user name value
     *
     * @return String user name not found in the database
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
