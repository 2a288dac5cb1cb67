package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * LockServerPermissionDeleteException is thrown when a permission request is
 * made to delete an object but the permission is the only permission found
 * in the database and deleting it could impact one or more groups
 * with enabled users from being able to perform necessary system
 * administration tasks. The system is locked to prevent the group
 * permissions from being modified to prevent a potential lock of the system.
 */
public class LockServerPermissionDeleteException extends BRException
{

    /**
     * Constructor sets the specific exception message based on the
     * permission ID database value and the permission name.
     *
     * @param id Permission ID
     * @param name Permission name
     */
    public LockServerPermissionDeleteException(Long id, String name)
    {
        super(String.format("Unable to delete the permission with ID %d: This is the only %s permission defined for a group" +
                            " in the local database that has enabled users. The local database must have at least one %s" +
                            " permission assigned to a group with enabled users", id, name, name));
        _id = id;
        _name = name;
    }

    /**
     * Accessor returns the permission ID
     *
     * @return Long permission ID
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
