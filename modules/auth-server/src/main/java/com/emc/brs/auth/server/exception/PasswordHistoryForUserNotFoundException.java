package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * PasswordHistoryForUserNotFoundException is thrown when a user object is
 * found and an attempt to locate the password history using the user
 * database ID value must be made and the password history does not exist in
 * the database.
 */
public class PasswordHistoryForUserNotFoundException extends BRException
{

    /**
     * Constructor sets the specific exception message using the user
     * database ID value for which the password history is not found.
     *
     * @param userId Missing user ID value
     */
    public PasswordHistoryForUserNotFoundException(Long userId)
    {
        super(String.format("Password history for user ID %d does not exist in the local database", userId));
        _userId = userId;
    }

    /**
     * Accessor returns the missing user ID value
     *
     * @return Long user ID
     */
    public Long getUserId()
    {
        return _userId;
    }

    // Exception attributes
    private Long _userId;

    // serialVersionUID
    private static final long serialVersionUID = 1L;
}
