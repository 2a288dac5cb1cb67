package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * LdapGroupNameNotFoundException is thrown when LDAP server access is
 * requested for a group object by a string name that does not exist in the
 * external LDAP authority using a LDAP configuration object.
 */
public class LdapGroupNameNotFoundException extends BRException
{

    /**
     * Constructor sets the specific exception message based on the domain
     * and group name provided.
     *
     * @param domain Provider Domain
     * @param name Missing group name value
     */
    public LdapGroupNameNotFoundException(String domain, String name)
    {
        super(String.format("A group with the name %s does not exist in authority %s", name, domain));
        _domain = domain;
        _name = name;
    }

    /**
     * Accessor returns the provider domain
     *
     * @return String provider domain
     */
    public String getDomain()
    {
        return _domain;
    }

    /**
     * Accessor returns the missing group name value
     *
     * @return String name not found in the authority
     */
    public String getName()
    {
        return _name;
    }

    // Exception attributes
    private String _domain;
    private String _name;

    // serialVersionUID
    private static final long serialVersionUID = 1L;
}
