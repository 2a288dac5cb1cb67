package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * LdapAccessException is thrown when the server is unable to perform
 * a task against the LDAP server.
 */
public class LdapAccessException extends BRException
{

    /**
     * Constructor builds a specific exception message based on the LDAP task
     * the server was trying to perform and the exception details returned.
     *
     * @param task Task attempt being performed
     * @param exception Exception returned
     */
    public LdapAccessException(String task, Exception exception)
    {
        super(String.format("Failed to perform LDAP task %s: %s", task,
                            ((exception == null) ? "" : exception.getMessage())));
        _task = task;
        _exception = exception;
    }

    /**
     * Accessor returns the LDAP task the server was trying to perform
     *
     * @return String LDAP task
     */
    public String getTask()
    {
        return _task;
    }

    /**
     * Accessor returns the exception generated
     *
     * @return Exception
     */
    public Exception getException()
    {
        return _exception;
    }

    // Exception attributes
    private String _task;
    Exception _exception;

    // serialVersionUID
    private static final long serialVersionUID = 1L;
}
