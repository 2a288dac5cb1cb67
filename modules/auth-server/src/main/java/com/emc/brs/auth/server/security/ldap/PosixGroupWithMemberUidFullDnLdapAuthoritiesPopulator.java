/*
 * A variant of the full-DN populator for groups that list their members by user name rather than
 * by DN, as POSIX groups with a memberUid attribute do. It reuses the parent's group search and
 * changes only what is substituted into the filter.
 */
package com.emc.brs.auth.server.security.ldap;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.springframework.ldap.core.ContextSource;
import org.springframework.ldap.core.DirContextOperations;
import org.springframework.security.core.GrantedAuthority;

public final class PosixGroupWithMemberUidFullDnLdapAuthoritiesPopulator extends FullDnLdapAuthoritiesPopulator {

	private static Logger _logger = LoggerFactory.getAppLogger(PosixGroupWithMemberUidFullDnLdapAuthoritiesPopulator.class);

	public PosixGroupWithMemberUidFullDnLdapAuthoritiesPopulator(ContextSource contextSource, LdapProviderConfig authorityConfig) {
		super(contextSource, authorityConfig);
	}
	
	@Override
	public Collection<GrantedAuthority> getGrantedAuthorities(DirContextOperations userData, String username) {

		// Search groups starting from the user name and not from user DN
		_logger.debug("Get granted authorities for posix group with memberUid Attribute for username=" + username);
		// Both {0} and {1} receive the user name, so a filter such as (memberUid={0}) matches. The
		// user's directory entry is not used at all.
		Set<GrantedAuthority> roles = getGroupMembershipRoles(username, username);

		List<GrantedAuthority> authorities = new ArrayList<GrantedAuthority>(roles.size());

		authorities.addAll(roles);

		return authorities;
	}
}
