package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * UserAccountOptionForUserNotFoundException is thrown when a user object is
 * found and an attempt to locate the account options using the user database
 * ID value must be made and the account options do not exist in
 * the database.
 */
public class UserAccountOptionForUserNotFoundException extends BRException
{

    /**
     * Constructor sets the specific exception message using the user ID
     * value.
     *
     * @param userId User ID whose account options are not found in the database
     */
    public UserAccountOptionForUserNotFoundException(Long userId)
    {
        super(String.format("Account options for user ID %d do not exist in the local database", userId));
        _userId = userId;
    }

    /**
     * Accessor returns the user ID value
     *
     * @return Long user ID whose account options are not found in the database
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
