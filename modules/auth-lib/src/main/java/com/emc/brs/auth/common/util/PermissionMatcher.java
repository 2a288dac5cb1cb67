/*
 * Decides whether the string given to the constructor is covered by an AuthPermission. An exact
 * case-insensitive match on the group DN wins; otherwise the group DN pattern decides as a
 * case-insensitive regex. A null permission never matches.
 */
package com.emc.brs.auth.common.util;

import com.emc.brs.auth.common.persistence.model.AuthPermission;

import java.util.Comparator;
import java.util.regex.Pattern;

public class PermissionMatcher
{
	private String _permission;
	
	private Comparator<String> _permissionNameComparator;

	public PermissionMatcher(String resource)
	{
		_permission = resource;
		_permissionNameComparator = new PermissionNameComparator();
	}

	public boolean matches(AuthPermission authPermission)
	{
		if (authPermission != null)
		{ // exact group DN first, then the group DN pattern
			if (authPermission.getGroupDn() != null)
			{
				if (_permissionNameComparator.compare(_permission,
					authPermission.getGroupDn()) == 0)
				{
					return true;
				}
			}
			if (authPermission.getGroupDnPattern() != null)
			{
				try
				{
					Pattern groupDnPattern =
						Pattern.compile(authPermission.getGroupDnPattern(), Pattern.CASE_INSENSITIVE);
					// matches() needs the whole string to fit: "cn=admins,.*" accepts
					// "CN=Admins,dc=x", but "admins" alone does not. A pattern that fails to
					// compile gives false.
					return groupDnPattern.matcher(_permission).matches();
				}
				catch (Exception ex)
				{
					return false;
				}
			}
		}
		return false;
	}
}
