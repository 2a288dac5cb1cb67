package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * OptionAlreadyExistsException is thrown when a option name does already
 * exist in the database.
 */
public class OptionAlreadyExistsException extends BRException
{

    /**
     * Constructor sets the specific exception message based on the name
     * provided.
     *
     * @param name option name verified to already exist
     */
    public OptionAlreadyExistsException(String name)
    {
        super(String.format("An option with the name %s already exists in the local database", name));
        _name = name;
    }

    /**
     * Accessor returns the existing option name value
     *
     * @return String option name that already exists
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
