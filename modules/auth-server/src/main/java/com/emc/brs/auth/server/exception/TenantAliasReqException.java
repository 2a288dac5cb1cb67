package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * TenantAliasReqException is thrown when a requested tenant alias value does
 * not meet a policy defined for tenant alias restrictions.
 */
public class TenantAliasReqException extends BRException
{

    /**
     * Constructor sets the specific exception message based on the alias
     * provided.
     *
     * @param value alias that does not meet policy restrictions
     */
    public TenantAliasReqException(String value)
    {
        super(String.format("The tenant alias value %s does not meet the policy requirements", value));
        _value = value;
    }

    /**
     * Accessor returns the invalid alias value
     *
     * @return String invalid tenant alias value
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
