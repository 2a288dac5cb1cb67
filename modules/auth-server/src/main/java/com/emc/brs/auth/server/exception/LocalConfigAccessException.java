package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * LocalConfigAccessException is thrown when configuration file access fails
 * for any reason such as configuration option name not found.
 */
public class LocalConfigAccessException extends BRException
{

    /**
     * Constructor sets the specific exception message to the string value
     * provided.
     *
     * @param message Exception message
     */
    public LocalConfigAccessException(String message)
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
    public LocalConfigAccessException(String message, Throwable cause)
    {
        super(message, cause);
    }


    // serialVersionUID
    private static final long serialVersionUID = 1L;
}
