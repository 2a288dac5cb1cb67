/*
 * Runs queries against LDAP users and groups, chosen by the "e" parameter: all users or all groups
 * of a tenant and domain, the groups of one user, or the users of one group. Each query first
 * requires query-tenant and query-domain through checkTenantDomain, then calls the admin user
 * service from the proxy. execute wraps the answer in a Result and passes the item count as the
 * message argument. A missing argument throws RequiredArgumentMissingException out of execute, and
 * an unmatched command returns an empty Result.
 */
package com.emc.brs.auth.cli.commands;

import com.emc.brs.auth.cli.core.Command;
import com.emc.brs.auth.cli.core.Result;
import com.emc.brs.auth.cli.exception.RequiredArgumentMissingException;
import com.emc.brs.auth.cli.util.AdminUserServiceProxy;
import com.emc.brs.auth.common.persistence.model.LdapGroupContainer;
import com.emc.brs.auth.common.persistence.model.LdapGroupDetails;
import com.emc.brs.auth.common.persistence.model.LdapUserContainer;
import com.emc.brs.auth.common.persistence.model.LdapUserDetails;

import java.util.Map;

public class LdapUserGroupCommand  implements Command {
	
	/**
	 * Gives access to the admin user service that answers all four LDAP queries.
	 */
	private AdminUserServiceProxy _proxy;
	
	public LdapUserGroupCommand(AdminUserServiceProxy proxy) {
		super();
		_proxy = proxy;
	}
	
	@Override
	public Object execute(Map<String, String> parameters) throws RuntimeException {		
		Result result = new Result();
		
		String cmd = parameters.get("e");
		if (cmd.equals("query-ldap-users")) {
			LdapUserContainer container = queryAllUsers(parameters); 
			// A non-null container is reported as success even when its list is empty, with a
			// count of 0.
			if (container != null) {
				result.setResultMessage("info.query.return.success");
				result.setMessageArgs(new Object[] {container.getLdapUserList().size()});
				result.setEntity(container);
			} else {
				result.setResultMessage("info.query.return.zero.records");
			}
		} else if (cmd.equals("query-ldap-groups")) {
			LdapGroupContainer container = queryAllGroups(parameters); 
			if (container != null) {
				result.setResultMessage("info.query.return.success");
				result.setMessageArgs(new Object[] {container.getLdapGroupList().size()});
				result.setEntity(container);
			} else {
				result.setResultMessage("info.query.return.zero.records");
			}
		} else if (cmd.equals("query-ldap-groups-for-user")) {
			LdapUserDetails userDetails = queryGroupsForUser(parameters); 
			// Success depends on the group collection being present, not just the details object;
			// a null collection gives the zero-records message.
			if (userDetails.getGroups() != null) {
				result.setResultMessage("info.query.return.success");
				result.setMessageArgs(new Object[] { userDetails.getGroups().size()});
				result.setEntity(userDetails);
			} else {
				result.setResultMessage("info.query.return.zero.records");
			}
		} else if (cmd.equals("query-ldap-users-for-group")) {
			LdapGroupDetails groupDetails = queryUsersForGroup(parameters); 
			// As for the user query, a null user collection, not a null details object, selects
			// the zero-records message.
			if (groupDetails.getUsers() != null) {
				result.setResultMessage("info.query.return.success");
				result.setMessageArgs(new Object[] {groupDetails.getUsers().size()});
				result.setEntity(groupDetails);
			} else {
				result.setResultMessage("info.query.return.zero.records");
			}
		} 
		
		return result;		
	}

	private LdapUserContainer queryAllUsers(Map<String, String> parameters) {
		checkTenantDomain(parameters);
		return this._proxy.getAdminUserService().getLdapUserList(parameters.get("query-tenant"), parameters.get("query-domain"));
	}
	
	private LdapGroupContainer queryAllGroups(Map<String, String> parameters) {
		checkTenantDomain(parameters);
		return this._proxy.getAdminUserService().getLdapGroupList(parameters.get("query-tenant"), parameters.get("query-domain"));
	}
	
	private LdapUserDetails queryGroupsForUser(Map<String, String> parameters) {
		checkTenantDomain(parameters);
		
		// Checked after tenant and domain, so a call missing all three reports query-tenant first.
		if ( !parameters.containsKey("user-name"))  {
			throw new RequiredArgumentMissingException("user-name");
		}
		
		return this._proxy.getAdminUserService().getLdapGroupListForUser(
				parameters.get("query-tenant"), 
				parameters.get("query-domain"),
				parameters.get("user-name"));		
	}
	
	private LdapGroupDetails queryUsersForGroup(Map<String, String> parameters) {
		checkTenantDomain(parameters);
				
		// Like user-name above, group-name is checked only after tenant and domain pass.
		if ( !parameters.containsKey("group-name")) {
			throw new RequiredArgumentMissingException("group-name");
		}
		
		return this._proxy.getAdminUserService().getLdapUserListForGroup(
				parameters.get("query-tenant"),
				parameters.get("query-domain"), 
				parameters.get("group-name"));
	}
	
	/**
	 * Checks the tenant before the domain and stops at the first missing key. Only presence is
	 * tested, so a key mapped to an empty string passes.
	 */
	private void checkTenantDomain(Map<String, String> parameters) {
		if ( !parameters.containsKey("query-tenant")) {
			throw new RequiredArgumentMissingException("query-tenant");
		}

		if ( !parameters.containsKey("query-domain")) {
			throw new RequiredArgumentMissingException("query-domain");
		}		
	}
}
