package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * GroupNameNotFoundException is thrown when access is requested to a group
 * object by a string name that does not exist in the database.
 */
public class GroupNameNotFoundException extends BRException
{

    /**
     * Constructor sets the specific exception message based on the name
     * provided.
     *
     * @param name Missing name value
     */
    public GroupNameNotFoundException(String name)
    {
        super(String.format("A group with the name %s does not exist in the local database", name));
        _name = name;
    }

    /**
     * Accessor returns the missing group name value
     *
     * @return String name not found in the database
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
