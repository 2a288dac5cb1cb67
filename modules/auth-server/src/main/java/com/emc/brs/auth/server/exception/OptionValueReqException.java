package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * OptionValueReqException is thrown when a requested option value does
 * not meet a policy defined for option value restrictions.
 */
public class OptionValueReqException extends BRException
{

    /**
     * Constructor sets the specific exception message based on the name
     * and value provided.
     *
     * @param name option name with a value that does not meet policy restrictions
     * @param value option value that does not meet policy restrictions
     * @param details additional details about the restriction violation
     */
    public OptionValueReqException(String name, String value, String details)
    {
        super(String.format("The specified option value %s for option %s does not meet the policy requirements: %s", value, name, details));
        _name = name;
        _value = value;
        _details = details;
    }

    /**
     * Accessor returns the option name value
     *
     * @return String invalid option name
     */
    public String getName()
    {
        return _name;
    }

    /**
     * Accessor returns the option value requested
     *
     * @return String invalid option value
     */
    public String getValue()
    {
        return _value;
    }

    /**
     * Accessor returns the details on the option value restriction violation
     *
     * @return String details on the specific restriction violation
     */
    public String getDetails()
    {
        return _details;
    }

    // Exception attributes
    private String _name;
    private String _value;
    private String _details;

    // serialVersionUID
    private static final long serialVersionUID = 1L;
}
