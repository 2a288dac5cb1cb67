/*
 * Pairs an LDAP provider configuration, which must be non-null, with a context source that the
 * constructor leaves unset and a caller fills in later. Every other getter forwards to the wrapped
 * configuration on each call, so its values always reflect what that object returns at that
 * moment.
 */
package com.emc.brs.auth.server.persistence.model;

import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;

import org.springframework.ldap.core.ContextSource;

/**
 * An LDAP provider configuration together with the context source that connects to its directory.
 */
public class AuthorityConfig {

    /**
     * Fixed at construction and never replaced; the getters read through it instead of copying its
     * fields.
     */
    private final LdapProviderConfig _ldapProviderConfig;

    /**
     * Mutable and not set by the constructor, so getContextSource returns null until
     * setContextSource has been called.
     */
    private ContextSource _contextSource;

    public AuthorityConfig(LdapProviderConfig ldapProviderConfig) {
        // Rejecting null here guarantees that every delegating getter below has a configuration to
        // read from.
        if (ldapProviderConfig == null) {
            throw new IllegalArgumentException("ldapProviderConfig cannot be null");
        }
        _ldapProviderConfig = ldapProviderConfig;
    }

    public ContextSource getContextSource() {
        return _contextSource;
    }

    /**
     * Any value is accepted, including null, and replaces whatever source was held before.
     */
    public void setContextSource(ContextSource contextSource) {
        _contextSource = contextSource;
    }

    public String getName() {
        return _ldapProviderConfig.getName();
    }

    public String getUserDn() {
        return _ldapProviderConfig.getUserDn();
    }

    public String getUserIdAttribute() {
        return _ldapProviderConfig.getUserIdAttribute();
    }

    public String getUserObjectClass() {
        return _ldapProviderConfig.getUserObjectClass();
    }

    public String getUserSearchFilter() {
        return _ldapProviderConfig.getUserSearchFilter();
    }

    public String getUserSearchPath() {
        return _ldapProviderConfig.getUserSearchPath();
    }

    public String getGroupMemberAttribute() {
        return _ldapProviderConfig.getGroupMemberAttribute();
    }

    public String getGroupNameAttribute() {
        return _ldapProviderConfig.getGroupNameAttribute();
    }

    public String getGroupObjectClass() {
        return _ldapProviderConfig.getGroupObjectClass();
    }

    public String getGroupSearchFilter() {
        return _ldapProviderConfig.getGroupSearchFilter();
    }

    public String getGroupSearchPath() {
        return _ldapProviderConfig.getGroupSearchPath();
    }

    public String getObjectClass() {
        return _ldapProviderConfig.getObjectClass();
    }

    public boolean getSearchSubtree() {
        return _ldapProviderConfig.getSearchSubtree();
    }
}
