package com.emc.brs.auth.server.exception;

import org.springframework.security.core.AuthenticationException;

/**
 * UserMustChangePasswordException is an authentication exception thrown
 * when a user must change the password.
 */
public class UserMustChangePasswordException extends AuthenticationException
{

    /**Constructor sets the specific exception message using the user
     * name as the specific user that encountered the exception.
     *
     * @param name User name found
     * @param message Exception message
     */
    public UserMustChangePasswordException (String name, String message)
    {
        super(message);
        _name = name;
    }

    /**Constructor sets the specific exception message using the user
     * name as the specific user that encountered the exception and sets
     * the exception cause that was generated.
     *
     * @param name User name found
     * @param message Exception message
     * @param tException Exception cause that was generated
     */
    public UserMustChangePasswordException (String name, String message, Throwable tException)
    {
        super(message, tException);
        _name = name;
    }

    /**
     * Accessor returns the user name.
     *
     * @return String user name found
     */
    public String getName()
    {
        return _name;
    }

    //Attributes
    private String _name;

    // serialVersionUID
    private static final long serialVersionUID = 1L;

}
