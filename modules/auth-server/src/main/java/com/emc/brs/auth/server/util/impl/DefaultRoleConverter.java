/*
 * Builds LDAP distinguished-name strings for group roles and user names by adding one
 * attribute-value component to a configured base name. Each kind has its own base and attribute
 * key, set by the public constructor, and both public methods share one helper.
 */
package com.emc.brs.auth.server.util.impl;

import com.emc.brs.auth.server.util.RoleConverter;

import org.springframework.ldap.core.DistinguishedName;

public class DefaultRoleConverter implements RoleConverter {

	private DistinguishedName _groupRoleBase;
	private DistinguishedName _userRoleBase;
	
	private String _keyGroup;
	private String _keyUser;
	
	/**
	 * Leaves all four fields null; only the four-argument constructor sets them.
	 */
	protected DefaultRoleConverter() {
	}
	
	/**
	 * Checks arguments in order (group base, group key, user base, user key) and throws
	 * IllegalArgumentException at the first null base or null or empty key.
	 */
	public DefaultRoleConverter(DistinguishedName groupRoleBase, String keyGroup, DistinguishedName userRoleBase, String keyUser) {
		if (groupRoleBase == null) {
			throw new IllegalArgumentException("groupRoleBase cannot be null");
		}
		else {
			_groupRoleBase = groupRoleBase;
		}
		
		if (keyGroup == null || keyGroup.isEmpty()) {
			throw new IllegalArgumentException("keyGroup cannot be null or empty");
		}
		else {
			_keyGroup = keyGroup;
		}
		
		if (userRoleBase == null) {
			throw new IllegalArgumentException("userRoleBase cannot be null");
		}
		else {
			_userRoleBase = userRoleBase;
		}
		
		if (keyUser == null || keyUser.isEmpty()) {
			throw new IllegalArgumentException("keyUser cannot be null or empty");
		}
		else {
			_keyUser = keyUser;
		}
	}

	/**
	 * Adds to a new name built from roleBase, not to the field itself; e.g. key cn and role admin
	 * add cn=admin.
	 */
	private String convertRoleToDNRole(String role, DistinguishedName roleBase, String keyValue) {
		// Create the dn role
		DistinguishedName result = new DistinguishedName(roleBase);
		result.add(keyValue, role);
		
		return result.toString();
	}

	@Override
	public String convertGroupRoleToDNGroupRole(String role) {
		return convertRoleToDNRole(role, _groupRoleBase, _keyGroup);
	}

	@Override
	public String convertUserNameToDNUserName(String role) {
		// The parameter named role carries the user name here.
		return convertRoleToDNRole(role, _userRoleBase, _keyUser);
	}

}
