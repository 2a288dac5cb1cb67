/*
 * Turns the result of an auth management CLI operation, covering users, groups, their account
 * options and LDAP lookups, into a ResultHandler that prints it. getResultHandler matches the
 * operation name and calls one private builder. Each builder casts result.getEntity() to the type
 * that operation returns and builds Attribute rows. Single entities become label/value pairs for
 * MapResultHandler, and collections become a header row plus one row per element for
 * ListResultHandler. All handlers share the OutputUtil from the constructor.
 */
package com.emc.brs.auth.cli.core.impl;

import com.emc.brs.auth.cli.core.Result;
import com.emc.brs.auth.cli.core.ResultHandler;
import com.emc.brs.auth.cli.core.ResultHandlerFactory;
import com.emc.brs.auth.cli.util.Attribute;
import com.emc.brs.auth.cli.util.OutputUtil;
import com.emc.brs.auth.common.persistence.model.AuthGroup;
import com.emc.brs.auth.common.persistence.model.AuthGroupContainer;
import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.emc.brs.auth.common.persistence.model.AuthUserAccountOption;
import com.emc.brs.auth.common.persistence.model.AuthUserAccountOptionContainer;
import com.emc.brs.auth.common.persistence.model.AuthUserContainer;
import com.emc.brs.auth.common.persistence.model.LdapGroup;
import com.emc.brs.auth.common.persistence.model.LdapGroupContainer;
import com.emc.brs.auth.common.persistence.model.LdapGroupDetails;
import com.emc.brs.auth.common.persistence.model.LdapUser;
import com.emc.brs.auth.common.persistence.model.LdapUserContainer;
import com.emc.brs.auth.common.persistence.model.LdapUserDetails;

import java.util.ArrayList;

/**
 * Factory that returns Auth ResultHandler implementation for Auth Mgmt operations
 * Internal implementation of ResultHandlerFactory for use with Auth Client Management implementation
 */
public class MgmtResultHandlerFactory implements ResultHandlerFactory {

	/**
	 * Set once in the constructor and passed to every handler; the List and Map handlers print
	 * nothing when it is null.
	 */
	private OutputUtil _outputUtil;

	/**
	 * Constructor requires instance of OutputUtil
	 */
	public MgmtResultHandlerFactory(OutputUtil outputUtil) {
		_outputUtil = outputUtil;
	}

	/**
	 * Method returned ResultHandler based on operation
	 */
	public ResultHandler getResultHandler(String operation, Result result) {
		// Matching is exact and case-sensitive, and a null operation throws NullPointerException;
		// each branch's cast must match the entity that operation returns, or ClassCastException
		// follows.
		if (operation.equals("find-user")) {
			return getUserDetail(result);
		} else if (operation.equals("find-group")) {
			return getGroupDetail(result);
		} else if (operation.equals("find-all-users")) {
			return getUserList(result);
		} else if (operation.equals("find-all-groups")) {
			return getGroupList(result);
		} else if (operation.equals("query-ldap-users")) {
			return getLdapUserList(result);
		} else if (operation.equals("query-ldap-groups")) {
			return getLdapGroupList(result);
		} else if (operation.equals("query-ldap-users-for-group")) {
			return getLdapUserListByGroup(result);
		} else if (operation.equals("query-ldap-groups-for-user")) {
			return getLdapGroupListByUser(result);
		} else if (operation.equals("find-user-options")) {
			return getUserAccountOptionsDetail(result);
		} else if (operation.equals("find-all-user-options")) {
			return getUserAccountOptionsList(result);
		}
		// Reached for any operation name not matched above, so callers can get null back.
		return null;
	}

	private ResultHandler getLdapGroupListByUser(Result result) {
		// get a ArrayList<Attribute> for all groups
		ArrayList<Attribute> attrList = null;
		// The groups of one LDAP user come from that user's details entity rather than a
		// container; each row pairs a group name with its full DN.
		LdapUserDetails userDetail = (LdapUserDetails) result.getEntity();
		if (userDetail != null) {
			attrList = new ArrayList<Attribute>();
			attrList.add(new Attribute("Group Name", "Full Dn Name"));
			for (LdapGroup group : userDetail.getGroups()) {
				attrList.add(new Attribute(group.getName(), group.getFullDnName()));
			}
		}
		return new ListResultHandler(_outputUtil, attrList);
	}

	private ResultHandler getLdapUserListByGroup(Result result) {
		// get a ArrayList<Attribute> for all users
		ArrayList<Attribute> attrList = null;
		// This mirrors the builder above: the users of one LDAP group are read from the group's
		// details entity.
		LdapGroupDetails groupDetail = (LdapGroupDetails) result.getEntity();
		if (groupDetail != null) {
			attrList = new ArrayList<Attribute>();
			attrList.add(new Attribute("User Name", "Full Dn Name"));
			for (LdapUser user : groupDetail.getUsers()) {
				attrList.add(new Attribute(user.getName(), user.getFullDnName()));
			}
		}
		return new ListResultHandler(_outputUtil, attrList);
	}

	private ResultHandler getLdapGroupList(Result result) {
		// get a ArrayList<Attribute> for all groups
		ArrayList<Attribute> attrList = null;
		// Lists LDAP groups by name and full DN; no ids exist here, unlike the stored groups
		// listed by find-all-groups.
		LdapGroupContainer container = (LdapGroupContainer) result.getEntity();
		if (container != null) {
			attrList = new ArrayList<Attribute>();
			attrList.add(new Attribute("Group Name", "Full Dn Name"));
			for (LdapGroup group : container.getLdapGroupList()) {
				attrList.add(new Attribute(group.getName(), group.getFullDnName()));
			}
		}
		return new ListResultHandler(_outputUtil, attrList);
	}

	private ResultHandler getLdapUserList(Result result) {
		// get a ArrayList<Attribute> for all users
		ArrayList<Attribute> attrList = null;
		// Same layout as the LDAP group list, with a User Name/Full Dn Name header; names and DNs
		// must be non-null for ListResultHandler's width scan.
		LdapUserContainer container = (LdapUserContainer) result.getEntity();
		if (container != null) {
			attrList = new ArrayList<Attribute>();
			attrList.add(new Attribute("User Name", "Full Dn Name"));
			for (LdapUser user : container.getLdapUserList()) {
				attrList.add(new Attribute(user.getName(), user.getFullDnName()));
			}
		}
		return new ListResultHandler(_outputUtil, attrList);
	}

	private ResultHandler getGroupList(Result result) {
		// get a ArrayList<Attribute> for all groups
		ArrayList<Attribute> attrList = null;
		// Stored groups are listed by id and name; each id is rendered with toString and must be
		// non-null.
		AuthGroupContainer container = (AuthGroupContainer) result.getEntity();
		if (container != null) {
			attrList = new ArrayList<Attribute>();
			attrList.add(new Attribute("Group Id", "Group Name"));
			for (AuthGroup group : container.getAuthGroupList()) {
				attrList.add(new Attribute(group.getId().toString(), group.getName()));
			}
		}
		return new ListResultHandler(_outputUtil, attrList);
	}

	private ResultHandler getUserList(Result result) {
		// get a ArrayList<Attribute> for all users
		ArrayList<Attribute> attrList = null;
		// Stored users are listed by id and name under a User Id/User Name header row.
		AuthUserContainer container = (AuthUserContainer) result.getEntity();
		if (container != null) {
			attrList = new ArrayList<Attribute>();
			attrList.add(new Attribute("User Id", "User Name"));
			for (AuthUser user : container.getAuthUserList()) {
				attrList.add(new Attribute(user.getId().toString(), user.getName()));
			}
		}
		return new ListResultHandler(_outputUtil, attrList);
	}

	private ResultHandler getGroupDetail(Result result) {
		// get a ArrayList<Attribute> for the specific group
		ArrayList<Attribute> attrList = null;
		// A null group leaves attrList null, so MapResultHandler prints nothing.
		AuthGroup group = (AuthGroup) result.getEntity();
		if (group != null) {
			attrList = new ArrayList<Attribute>();
			attrList.add(new Attribute("Group Id", group.getId().toString()));
			attrList.add(new Attribute("Group Name", group.getName()));
			attrList.add(new Attribute("Group Details", group.getDetails()));
			attrList.add(new Attribute("Group DN", group.getFullDnName()));
			// The members are shown as the collection's toString in a single value cell, so a long
			// membership widens the value column for every row of this view.
			attrList.add(new Attribute("Group Users", group.getUsers().toString()));
		}
		return new MapResultHandler(_outputUtil, attrList);
	}

	private ResultHandler getUserDetail(Result result) {
		// get a ArrayList<Attribute> for the specific user
		ArrayList<Attribute> attrList = null;
		// Builds the labelled rows of one stored user; every value, including domain, email and
		// details, must be non-null because the handler measures its length.
		AuthUser user = (AuthUser) result.getEntity();
		if (user != null) {
			attrList = new ArrayList<Attribute>();
			attrList.add(new Attribute("User Id", user.getId().toString()));
			attrList.add(new Attribute("User Name", user.getName()));
			attrList.add(new Attribute("User Domain", user.getDomain()));
			attrList.add(new Attribute("User First Name", user.getFirstName()));
			attrList.add(new Attribute("User Last Name", user.getLastName()));
			attrList.add(new Attribute("User Email", user.getEmail()));
			attrList.add(new Attribute("User Details", user.getDetails()));
			attrList.add(new Attribute("User DN", user.getFullDnName()));
			// The enabled flag is wrapped and rendered as the text true or false.
			attrList.add(new Attribute("User Enabled", new Boolean(user.getEnabled()).toString()));
			// Like Group Users, this shows the whole groups collection through its toString in one
			// cell.
			attrList.add(new Attribute("User Groups", user.getGroups().toString()));
		}
		return new MapResultHandler(_outputUtil, attrList);
	}

	private ResultHandler getUserAccountOptionsDetail(Result result) {
		// get a ArrayList<Attribute> for the specific option
		ArrayList<Attribute> attrList = null;
		// Both the option record's id and the user id it belongs to are rendered with toString, so
		// neither may be null.
		AuthUserAccountOption uao = (AuthUserAccountOption) result.getEntity();
		if (uao != null) {
			attrList = new ArrayList<Attribute>();
			attrList.add(new Attribute("User Options Id", uao.getId().toString()));
			attrList.add(new Attribute("User Id", uao.getUserId().toString()));
			// Both password flags are rendered as true or false strings.
			attrList.add(new Attribute("Must Change Password", new Boolean(uao.getPasswordMustChange()).toString()));
			attrList.add(new Attribute("Password Never Expires", new Boolean(uao.getPasswordNeverExpires()).toString()));
		}
		return new MapResultHandler(_outputUtil, attrList);
	}

	private ResultHandler getUserAccountOptionsList(Result result) {
		// get a ArrayList<Attribute> for all options
		ArrayList<Attribute> attrList = null;
		// The list shows only the pairing of option id to user id; the password flags appear only
		// in the find-user-options detail.
		AuthUserAccountOptionContainer container = (AuthUserAccountOptionContainer) result.getEntity();
		if (container != null) {
			attrList = new ArrayList<Attribute>();
			attrList.add(new Attribute("User Options Id", "User Id"));
			for (AuthUserAccountOption uao : container.getAuthUserAccountOptionList()) {
				attrList.add(new Attribute(uao.getId().toString(), uao.getUserId().toString()));
			}
		}
		return new ListResultHandler(_outputUtil, attrList);
	}
}
