package com.emc.brs.auth.common.admin.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * UserNameReqException is thrown when a user name does not meet the policy
 * defined for user name restrictions.
 */
public class UserNameReqException extends BRException
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructor sets the specific exception message based on the user name
     * and the details provided.
     *
     * @param name name of the user
     * @param details details about the restriction violation
     */
    public UserNameReqException(String name, String details)
    {
        super(String.format("The name of user %s does not meet the policy requirements: %s", name, details));
        _name = name;
        _details = details;
    }

    /**
     * Accessor returns the user name
     *
     * @return String user name
     */
    public String getName()
    {
        return _name;
    }

    /**
     * Accessor returns the details on the restriction violation
     *
     * @return String details on the specific restriction violation
     */
    public String getDetails()
    {
        return _details;
    }

    // Exception attributes
    private String _name;
    private String _details;
}
