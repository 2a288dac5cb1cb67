/*
 * Declares the administrative contract for local users and groups, lookups of LDAP users and
 * groups within a given tenant and domain, and per-user account options. It has no implementation
 * or state of its own. Users and groups each have add, delete, modify and list calls; account
 * options have lookup, modify and list calls only.
 */
package com.emc.brs.auth.common.service;

import com.emc.brs.auth.common.persistence.model.AuthGroup;
import com.emc.brs.auth.common.persistence.model.AuthGroupContainer;
import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.emc.brs.auth.common.persistence.model.AuthUserAccountOption;
import com.emc.brs.auth.common.persistence.model.AuthUserAccountOptionContainer;
import com.emc.brs.auth.common.persistence.model.AuthUserContainer;
import com.emc.brs.auth.common.persistence.model.LdapGroupContainer;
import com.emc.brs.auth.common.persistence.model.LdapGroupDetails;
import com.emc.brs.auth.common.persistence.model.LdapUserContainer;
import com.emc.brs.auth.common.persistence.model.LdapUserDetails;

public interface BRAdminUserService
{
	AuthUser addUser(AuthUser userAdd);
	/**
	 * Delete calls return void, whereas add and modify hand back an entity of the same type they
	 * were given.
	 */
	void deleteUser(AuthUser userDelete);
	AuthUser modifyUser(AuthUser userModify);
	AuthUserContainer getUserList();
	AuthGroup addGroup(AuthGroup groupAdd);
	void deleteGroup(AuthGroup groupDelete);
	AuthGroup modifyGroup(AuthGroup groupModify);
	AuthGroupContainer getGroupList();
	LdapUserContainer getLdapUserList(String tenant, String domain);
	LdapGroupContainer getLdapGroupList(String tenant, String domain);
	LdapUserDetails getLdapGroupListForUser(String tenant, String domain, String username);
	LdapGroupDetails getLdapUserListForGroup(String tenant, String domain, String groupname);
	AuthUserAccountOption getUserAccountOptionById(long id);
	/**
	 * This method and the ById form above take the same long parameter, so the compiler cannot
	 * catch passing the wrong kind of id.
	 */
	AuthUserAccountOption getUserAccountOptionByUserId(long id);
	AuthUserAccountOption modifyUserAccountOptionById(long id,
		AuthUserAccountOption userAccountOptionModify);
	AuthUserAccountOption modifyUserAccountOptionByUserId(long id,
		AuthUserAccountOption userAccountOptionModify);
	AuthUserAccountOptionContainer getUserAccountOptionList();

	AuthUserAccountOption resetLoginFailureAttemptsByUsername(String username);
}
