package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * OptionIdNotFoundException is thrown when a request is made to perform an
 * operating on a option object using the object database ID value but the ID
 * specified does not exist in the database.
 */
public class OptionIdNotFoundException extends BRException
{

    /**
     * Constructor sets the specific exception message using the option ID
     * that does not exist in the database.
     *
     * @param id Missing option ID value
     */
    public OptionIdNotFoundException(Long id)
    {
        super(String.format("An option with ID %d does not exist in the local database", id));
        _id = id;
    }

    /**
     * Accessor returns the missing option ID value
     *
     * @return Long option ID not found in the database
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
