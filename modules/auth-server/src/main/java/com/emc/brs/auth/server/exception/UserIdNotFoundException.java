package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * UserIdNotFoundException is thrown when a request is made to perform an
 * operating on a user object using the object database ID value but the ID
 * specified does not exist in the database.
 */
public class UserIdNotFoundException extends BRException
{

    /**
     * Constructor sets the specific exception message using the user ID
     * that does not exist in the database.
     *
     * @param id Missing user ID value
     */
    public UserIdNotFoundException(Long id)
    {
        super(String.format("A user with ID %d does not exist in the local database", id));
        _id = id;
    }

    /**
     * Accessor returns the missing user ID value
     *
     * @return Long user ID not found in the database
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
