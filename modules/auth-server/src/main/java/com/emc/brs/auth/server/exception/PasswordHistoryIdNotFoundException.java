package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * PasswordHistoryIdNotFoundException is thrown when a request is made to
 * perform an operating on a password history object using the object database
 * ID value but the ID specified does not exist in the database.
 */
public class PasswordHistoryIdNotFoundException extends BRException
{

    /**
     * Constructor sets the specific exception message using the password
     * history ID that does not exist in the database.
     *
     * @param id Missing password history ID value
     */
    public PasswordHistoryIdNotFoundException(Long id)
    {
        super(String.format("A password history with ID %d does not exist in the local database", id));
        _id = id;
    }

    /**
     * Accessor returns the missing password history ID value
     *
     * @return Long password history ID not found in the database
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
