package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * UserAccountOptionForUserNotFoundMultipleResultsException is thrown when a
 * user object is found and an attempt to locate the account options using
 * the user database ID value must be made but the database query generated
 * more than one result set.
 */
public class UserAccountOptionForUserNotFoundMultipleResultsException extends BRException
{

    /**
     * Constructor sets the specific exception message using the user ID
     * value.
     *
     * @param userId User ID whose account options query returned multiple results
     */
    public UserAccountOptionForUserNotFoundMultipleResultsException(Long userId)
    {
        super(String.format("Failed to find account options for user ID %d because the query returned multiple results", userId));
        _userId = userId;
    }

    /**
     * Accessor returns the user ID value
     *
     * @return Long user ID whose account options query returned multiple results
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
