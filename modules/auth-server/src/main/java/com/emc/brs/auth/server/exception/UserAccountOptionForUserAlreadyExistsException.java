package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * UserAccountOptionForUserAlreadyExistsException is thrown when a request is
 * made to create a user object with account options but a list of account
 * options already exists for the user.
 */
public class UserAccountOptionForUserAlreadyExistsException extends BRException
{

    /**
     * Constructor sets the specific exception message using the user
     * ID database value.
     *
     * @param userId User ID
     */
    public UserAccountOptionForUserAlreadyExistsException(Long userId)
    {
        super(String.format("Account options for user ID %d already exist in the local database", userId));
        _userId = userId;
    }

    /**
     * Accessor returns the user ID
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
