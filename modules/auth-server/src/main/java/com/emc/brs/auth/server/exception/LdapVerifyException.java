package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * LdapVerifyException is thrown when a request is made to verify a system
 * behavior but the test returns an invalid or non-functional result.
 */
public class LdapVerifyException extends BRException
{

    /**
     * Constructor sets the specific exception message using the verification
     * failure name and explanation string generated.
     *
     * @param name Verification failed
     * @param explanation Explanation string generated
     */
    public LdapVerifyException(String name, String explanation)
    {
        super(String.format("The verification of the configuration options for %s has failed. %s", name, ((explanation == null) ? "" : explanation)));
        _name = name;
        _explanation = ((explanation == null) ? "" : explanation);
    }

    /**
     * Accessor returns the verification failure name
     *
     * @return String verification name
     */
    public String getName()
    {
        return _name;
    }

    /**
     * Accessor returns the explanation string generated
     *
     * @return String verification explanation string
     */
    public String getExplanation()
    {
        return _explanation;
    }

    // Exception attributes
    private String _name;
    private String _explanation;

    // serialVersionUID
    private static final long serialVersionUID = 1L;
}
