package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * LockServerGroupModifyException is thrown when a group request is made to
 * modify an object but the group is the only group found in the database
 * with the specified permission and modifying it will either leave the
 * database without the permission required system administration access
 * or disabled users with a permission required for system administration
 * that have no way to manipulate group and user objects.
 */
public class LockServerGroupModifyException extends BRException
{

    /**
     * Constructor sets the specific exception message based on the group ID
     * database value and the constraining permission that is defined for that
     * group.
     *
     * @param id Group ID
     * @param name Permission name
     */
    public LockServerGroupModifyException(Long id, String name)
    {
        super(String.format("Unable to modify the group with ID %d: This group is the only group that has %s permissions." +
                            " The local database must have at least one group with %s permissions", id, name, name));
        _id = id;
        _name = name;
    }

    /**
     * Accessor returns the group ID
     *
     * @return Long group ID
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
