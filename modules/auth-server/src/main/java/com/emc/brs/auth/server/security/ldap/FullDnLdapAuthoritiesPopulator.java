/*
 * Turns an LDAP user into Spring Security authorities by searching a configured group base for
 * entries that match a filter, using each matching entry's full DN as the authority name. The
 * constructor builds an LdapTemplateHelper and gives it the same SearchControls instance this
 * class keeps, so setSearchSubtree changes the scope of later searches. getGrantedAuthorities
 * takes the user's DN from the directory entry and passes it with the user name to
 * getGroupMembershipRoles, which fills {0} and {1} of the group filter. A null group search path
 * turns the search off and yields no authorities.
 */
package com.emc.brs.auth.server.security.ldap;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.naming.directory.SearchControls;

import org.springframework.ldap.core.ContextSource;
import org.springframework.ldap.core.DirContextOperations;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.ldap.userdetails.LdapAuthoritiesPopulator;

/***
 * LdapAuthoritiesPopulator implementation that performs, if a groupSearchBase
 * was set, an additional search in the directory to obtain the names of
 * authorities.
 */
public class FullDnLdapAuthoritiesPopulator implements LdapAuthoritiesPopulator {

    private static Logger _logger = LoggerFactory.getAppLogger(FullDnLdapAuthoritiesPopulator.class);

    /**
     * Null means group search is disabled; an empty string means searches start at the context
     * source base.
     */
    private String _groupSearchBase;
    /**
     * Used as a MessageFormat pattern at search time, and stays empty unless setGroupSearchFilter
     * is called.
     */
    private String _groupSearchFilter = "";
    private final SearchControls _searchControls = new SearchControls();
    private final LdapTemplateHelper _ldapTemplate;

    /**
     * Constructor for group search scenarios.
     *
     * @param contextSource supplies the contexts used to search for user roles.
     * @param authorityConfig contains information for the authority to search for its members
     */
    public FullDnLdapAuthoritiesPopulator(ContextSource contextSource, LdapProviderConfig authorityConfig) {
        this(contextSource, authorityConfig.getGroupSearchPath());

        setSearchSubtree(authorityConfig.getSearchSubtree());
    }

    /**
     * Constructor for group search scenarios, searching one level below the group search base.
     *
     * @param contextSource supplies the contexts used to search for user roles.
     * @param groupSearchBase the base of the group search; null turns the group search off
     */
    public FullDnLdapAuthoritiesPopulator(ContextSource contextSource, String groupSearchBase) {

        if (contextSource == null) {
            throw new IllegalArgumentException("contextSource cannot be null");
        }

        _ldapTemplate = new LdapTemplateHelper(contextSource);

        // The template shares these search controls, so later scope changes apply to its searches
        _searchControls.setSearchScope(SearchControls.ONELEVEL_SCOPE);
        _ldapTemplate.setSearchControls(_searchControls);

        // Not checked for null, because a null path is a valid setting that turns off group lookup
        // later.
        _groupSearchBase = groupSearchBase;

        if (_groupSearchBase == null) {
            _logger.info("groupSearchBase is null. No group search will be performed.");
        } else if (_groupSearchBase.length() == 0) {
            _logger.debug("groupSearchBase is empty. Searches will be performed from the context source base");
        }
    }

    /**
     * Obtains the authorities of the user by searching for the groups that
     * match the group search filter.
     *
     * @param userDn the value substituted for {0} in the group search filter
     * @param username the value substituted for {1} in the group search filter
     * @return the set of roles granted to the user.
     */
    protected Set<GrantedAuthority> getGroupMembershipRoles(String userDn, String username) {
        // A set, so a group DN returned more than once becomes a single authority.
        Set<GrantedAuthority> authorities = new HashSet<>();

        // Read through the getter so that a subclass overriding getGroupSearchBase controls both
        // this check and the search base.
        if (getGroupSearchBase() != null) {

            _logger.debug("Searching for userDn=" + userDn + ", username=" + username + ", _groupSearchFilter=" + _groupSearchFilter);

            // Example: with filter (member={0}) and userDn uid=jo,ou=people,dc=ex, a matching
            // group entry comes back as its full DN, such as cn=ops,ou=groups,dc=ex, and becomes
            // the authority cn=ops,ou=groups,dc=ex.
            Set<String> userRoles = _ldapTemplate.searchForSingleFullDnValues(getGroupSearchBase(),
                    _groupSearchFilter,
                    new String[]{userDn, username});

            for (String role : userRoles) {
                _logger.debug("Found role=" + role);

                authorities.add(new SimpleGrantedAuthority(role));
            }
        }

        return authorities;
    }

    protected String getGroupSearchBase() {
        return _groupSearchBase;
    }

    public void setSearchSubtree(boolean searchSubtree) {
        int searchScope = searchSubtree ? SearchControls.SUBTREE_SCOPE : SearchControls.ONELEVEL_SCOPE;
        _searchControls.setSearchScope(searchScope);
    }

    /**
     * Delegates to the template, whose searches then either ignore or propagate a
     * PartialResultException.
     */
    public void setIgnorePartialResultException(boolean ignore) {
        _ldapTemplate.setIgnorePartialResultException(ignore);
    }

    /***
     * Set the filter to use when performing a group search. Defaults to an
     * empty filter. The substituted parameters are the DN of the user ({0})
     * and the user name ({1}).
     *
     * @param groupSearchFilter a filter string containing just the name=value
     * pair which an entry in the required group must match.
     */
    public void setGroupSearchFilter(String groupSearchFilter) {
        if (groupSearchFilter == null) {
            throw new IllegalArgumentException("groupSearchFilter cannot be null");
        }

        _groupSearchFilter = groupSearchFilter;
    }

    public Collection<GrantedAuthority> getGrantedAuthorities(DirContextOperations userData, String username) {
        // Only the entry's DN is taken from userData; none of its attributes are read.
        String userDn = userData.getNameInNamespace();

        Set<GrantedAuthority> roles = getGroupMembershipRoles(userDn, username);

        // The list order follows HashSet iteration and is therefore unspecified.
        List<GrantedAuthority> authorities = new ArrayList<>(roles.size());

        authorities.addAll(roles);

        return authorities;
    }
}
