package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * GroupAlreadyExistsException is thrown when a group name requested for
 * addition to the database already exists.
 */
public class GroupAlreadyExistsException extends BRException
{

    /**
     * Constructor sets the specific exception message based on the name
     * provided.
     *
     * @param name group name verified to already exist
     */
    public GroupAlreadyExistsException(String name)
    {
        super(String.format("A group with the name %s already exists in the local database", name));
        _name = name;
    }

    /**
     * Accessor returns the existing group name value
     *
     * @return String group name that already exists
     */
    public String getName()
    {
        return _name;
    }

    // Exception attributes
    private String _name;

    // serialVersionUID
    private static final long serialVersionUID = 1L;
}
