/*
 * Maps an identity provider role to a local user name in two steps: a role hierarchy voter finds
 * the first configured NW role the input role grants, then the user DAO resolves that NW role to a
 * user name. The order of the configured list decides which role wins when several are granted; no
 * grant yields null.
 */
package com.emc.brs.auth.server.service.impl;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.server.dataaccess.UserDao;
import com.emc.brs.auth.server.service.SSOUserRoleMappingService;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.SecurityConfig;
import org.springframework.security.access.vote.RoleHierarchyVoter;
import org.springframework.security.authentication.TestingAuthenticationToken;
import org.springframework.stereotype.Repository;

/**
 * Implementation class for SSO role mapping service.
 *
 */
@Repository
public class DefaultSSOUserRoleMappingService implements SSOUserRoleMappingService {

	private static Logger _logger = LoggerFactory
			.getAppLogger(DefaultSSOUserRoleMappingService.class);
	@Autowired
	private UserDao userDao;

	private RoleHierarchyVoter _roleToPrivileges;
	private List<String> _nwRoles;

	/**
	 * DefaultSSOUserRoleMappingService.
	 * @param roleToPrivileges
	 * @param nwRoles
	 * @throws IllegalArgumentException
	 */
	@Autowired
	public DefaultSSOUserRoleMappingService(RoleHierarchyVoter roleToPrivileges, List<String> nwRoles)
			throws IllegalArgumentException {
		if (roleToPrivileges == null) {
			throw new IllegalArgumentException("Role Hierarchy cannot be null");
		}
		if (nwRoles == null) {
			throw new IllegalArgumentException("Networker roles cannot be null");
		}

		_roleToPrivileges = roleToPrivileges;
		_nwRoles = nwRoles;
	}

	/**
	 * Method to get the first configured NW role that the role hierarchy grants
	 * to the given role name.
	 *
	 * @param roleName
	 * @return NW role name to be granted for the input role name.
	 */
	public String getGrantedNWRole(String roleName) {
		String grantedRoleName = null;
		// 1 - Granted 0 - Abstained -1 Denied
		if (_roleToPrivileges != null && _nwRoles != null && _nwRoles.size() > 0) {
			for (String nwRole : _nwRoles) {
				// Each NW role gets a fresh token whose only authority is the IdP role. The voter
				// expands it through the hierarchy; RoleVoter abstains (0) on roles lacking the
				// ROLE_ prefix. Example: list [ROLE_A, ROLE_B], hierarchy ROLE_X > ROLE_B, input
				// ROLE_X: ROLE_A votes -1, ROLE_B votes 1, so ROLE_B is returned.
				TestingAuthenticationToken auth = new TestingAuthenticationToken(null, null,
						new String[] { roleName });
				int result = _roleToPrivileges.vote(auth, new Object(), SecurityConfig.createList(nwRole));
				if (result == 1) {
					grantedRoleName = nwRole;
					break;
				}
			}

		} else {
			_logger.debug("Networker roles are not configured");
		}

		return grantedRoleName;
	}

	/**
	 * @param roleName
	 * @return NW role name after finding the granted privileges.
	 */
	@Override
	public String getNWRoleByIdpRole(String roleName) {
		String grantedNWRole = getGrantedNWRole(roleName);
		// A null or blank grant returns null, so the DAO is only asked about granted roles.
		if (!StringUtils.isBlank(grantedNWRole)) {
			return userDao.getUserByRoleName(grantedNWRole);
		} else {
			return null;
		}

	}
}
