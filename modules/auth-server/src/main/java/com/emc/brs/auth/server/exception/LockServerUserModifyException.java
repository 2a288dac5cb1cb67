package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * LockServerUserModifyException is thrown when a user request is made to
 * modify an object but the user is the only user found in the database
 * that is enabled with the specified permission and modifying it will either
 * leave the database without the enabled user required for system
 * administration access.
 */
public class LockServerUserModifyException extends BRException
{

    /**
     * Constructor sets the specific exception message based on the user ID
     * database value and the constraining permission that is defined for that
     * group.
     *
     * @param id User ID
     * @param name Permission name
     */
    public LockServerUserModifyException(Long id, String name)
    {
        super(String.format("Unable to modify the user with ID %d: This is the only user that has %s permissions." +
                            " The local database must have at least one enabled user with %s permissions", id, name, name));
        _id = id;
        _name = name;
    }

    /**
     * Accessor returns the user ID
     *
     * @return Long user ID
     */
    public Long getId()
    {
        return _id;
    }

    /**
     * Accessor returns the constraining permission name
     *
     * @return String permission name
     */
    public String getName()
    {
        return _name;
    }

    // Exception attributes
    private Long _id;
    private String _name;

    // serialVersionUID
    private static final long serialVersionUID = 1L;
}
