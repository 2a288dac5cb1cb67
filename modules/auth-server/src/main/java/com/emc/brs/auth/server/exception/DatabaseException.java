package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * DatabaseException is thrown when a non-recoverable database exception occurs
 * that is not of a more specific type.
 */
public class DatabaseException extends BRException
{

    /**
     * Constructor sets the specific exception message
     *
     * @param message Exception message
     */
    public DatabaseException(String message)
    {
        super(message);
    }

    // serialVersionUID
    private static final long serialVersionUID = 1L;
}
