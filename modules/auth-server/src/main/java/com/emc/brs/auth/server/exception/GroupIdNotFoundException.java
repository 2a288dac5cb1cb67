package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * GroupIdNotFoundException is thrown when a request is made to perform an
 * operating on a group object using the object database ID value but the ID
 * specified does not exist in the database.
 */
public class GroupIdNotFoundException extends BRException
{

    /**
     * Constructor sets the specific exception message using the group ID
     * that does not exist in the database.
     *
     * @param gid Missing group ID value
     */
    public GroupIdNotFoundException(Long gid)
    {
        super(String.format("A group with ID %d does not exist in the local database", gid));
        _gid = gid;
    }

    /**
     * Accessor returns the missing group ID value
     *
     * @return Long group ID used as the search criteria
     */
    public Long getId()
    {
        return _gid;
    }

    // Exception attributes
    private Long _gid;

    // serialVersionUID
    private static final long serialVersionUID = 1L;
}
