package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * PermissionNameReqException is thrown when a requested permission name does
 * not meet a policy defined for permission name restrictions.
 */
public class PermissionNameReqException extends BRException
{

    /**
     * Constructor sets the specific exception message based on the name
     * provided.
     *
     * @param name permission name that does not meet policy restrictions
     */
    public PermissionNameReqException(String name)
    {
        super(String.format("The permission name %s does not meet the policy requirements", name));
        _name = name;
    }

    /**
     * Accessor returns the invalid name value
     *
     * @return String invalid permission name
     */
    public String getName()
    {
        return _name;
    }

    // Exception attributes
    private String _name;

    // serialVersionUID
    private static final long serialVersionUID = 1L;
}
