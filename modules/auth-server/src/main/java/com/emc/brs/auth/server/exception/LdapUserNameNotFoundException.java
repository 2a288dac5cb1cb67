package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * LdapUserNameNotFoundException is thrown when LDAP server access is
 * requested for a user object by a string name that does not exist in the
 * external LDAP authority using a LDAP configuration object.
 */
public class LdapUserNameNotFoundException extends BRException
{

    /**
     * Constructor sets the specific exception message based on the domain
     * and user name provided.
     *
     * @param domain Provider Domain
     * @param name Missing user name value
     */
    public LdapUserNameNotFoundException(String domain, String name)
    {
        super(String.format("A user with the name %s does not exist in authority %s", name, domain));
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
     * Accessor returns the missing user name value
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
