/*
 * Maps an Active Directory user entry to Spring Security authorities by reading one configured
 * multi-valued attribute of that entry and making each of its values, unchanged, an authority; no
 * further directory search is made.
 */
package com.emc.brs.auth.server.security.ldap;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.ldap.core.DirContextOperations;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.ldap.userdetails.LdapAuthoritiesPopulator;

/***
 * LdapAuthoritiesPopulator for Active Directory: the user's entry lists the full DNs of its groups
 * in the user group attribute (such as memberOf), and each of them becomes an authority.
 */
public class ActiveDirectoryFullDnLdapAuthoritiesPopulator implements LdapAuthoritiesPopulator {

    private static Logger _logger = LoggerFactory.getAppLogger(ActiveDirectoryFullDnLdapAuthoritiesPopulator.class);

    /**
     * Name of the attribute read from the user entry; it is set only through setUserGroupAttribute
     * and has no default.
     */
    private String _userGroupAttribute;

    public void setUserGroupAttribute(String userGroupAttribute) {
        _userGroupAttribute = userGroupAttribute;
    }

    @Override
    public Collection<GrantedAuthority> getGrantedAuthorities(DirContextOperations userData, String username) {
        List<GrantedAuthority> authorities = new ArrayList<>();

        String[] groups = userData.getStringAttributes(_userGroupAttribute);
        // A null array means the entry has no values for the attribute; an empty list is returned
        // instead of null, so callers need no null check.
        if (groups == null) {
            _logger.debug("No values of attribute '{}' for username={}", _userGroupAttribute, username);
            return authorities;
        }

        // Authorities keep the array's order, and duplicate values are not merged.
        for (String group : groups) {
            _logger.debug("Found role=" + group);
            authorities.add(new SimpleGrantedAuthority(group));
        }

        return authorities;
    }
}
