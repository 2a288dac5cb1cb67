package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * PermissionIdNotFoundException is thrown when a request is made to perform an
 * operating on a permission object using the object database ID value but the ID
 * specified does not exist in the database.
 */
public class PermissionIdNotFoundException extends BRException
{

    /**
     * Constructor sets the specific exception message using the permission ID
     * that does not exist in the database.
     *
     * @param id Missing permission ID value
     */
    public PermissionIdNotFoundException(Long id)
    {
        super(String.format("A permission with ID %d does not exist in the local database", id));
        _id = id;
    }

    /**
     * Accessor returns the missing permission ID value
     *
     * @return Long permission ID not found in the database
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
