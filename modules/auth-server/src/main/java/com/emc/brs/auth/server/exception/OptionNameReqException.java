package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * OptionNameReqException is thrown when a requested option name does
 * not meet a policy defined for option name restrictions.
 */
public class OptionNameReqException extends BRException
{

    /**
     * Constructor sets the specific exception message based on the name
     * provided.
     *
     * @param name option name that does not meet policy restrictions
     */
    public OptionNameReqException(String name)
    {
        super(String.format("The option name %s does not meet the policy requirements", name));
        _name = name;
    }

    /**
     * Accessor returns the invalid name value
     *
     * @return String invalid option name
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
