package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * ServerAppPropertyAccessException is thrown when the server is unable to
 * access a Spring Application property.
 */
public class ServerAppPropertyAccessException extends BRException
{

    /**
     * Constructor sets the specific exception message to the string value
     * provided.
     *
     * @param message Exception message
     */
    public ServerAppPropertyAccessException(String message)
    {
        super(message);
    }

    /**
     * Constructor sets the specific exception message to the string value
     * provided.
     *
     * @param message Exception message
     * @param cause Exception cause
     */
    public ServerAppPropertyAccessException(String message, Throwable cause)
    {
        super(message, cause);
    }


    // serialVersionUID
    private static final long serialVersionUID = 1L;
}
