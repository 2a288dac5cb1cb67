package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * TenantNameReqException is thrown when a requested tenant name does
 * not meet a policy defined for tenant name restrictions.
 */
public class TenantNameReqException extends BRException
{

    /**
     * Constructor sets the specific exception message based on the name
     * provided.
     *
     * @param value name that does not meet policy restrictions
     */
    public TenantNameReqException(String value)
    {
        super(String.format("The tenant name %s does not meet the policy requirements", value));
        _value = value;
    }

    /**
     * Accessor returns the invalid name value
     *
     * @return String invalid tenant name value
     */
    public String getValue()
    {
        return _value;
    }

    // Exception attributes
    private String _value;

    // serialVersionUID
    private static final long serialVersionUID = 1L;
}
