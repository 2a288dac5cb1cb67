package com.emc.brs.auth.common.admin.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * UserPasswordReqException is thrown when a user password does not meet the policy
 * defined for user password restrictions.
 */
public class UserPasswordReqException extends BRException
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructor sets the specific exception message based on the user name
     * and the details provided.
     *
     * @param name name of the user
     * @param details details about the restriction violation
     */
    public UserPasswordReqException(String name, String details)
    {
        super(String.format("The password of user %s does not meet the policy requirements: %s", name, details));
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
