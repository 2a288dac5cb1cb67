package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * PermissionValueReqException is thrown when a requested permission value does
 * not meet a policy defined for permission value restrictions.
 */
public class PermissionValueReqException extends BRException
{

    /**
     * Constructor sets the specific exception message based on the name
     * provided.
     *
     * @param name permission with a value that does not meet policy restrictions
     */
    public PermissionValueReqException(String name)
    {
        super(String.format("The permission value %s does not meet the policy requirements", name));
        _name = name;
    }

    /**
     * Accessor returns the permission name value
     *
     * @return String permission name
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
