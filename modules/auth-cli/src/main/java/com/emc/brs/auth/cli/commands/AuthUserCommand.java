/*
 * Handles user-administration commands for the CLI, chosen by the "e" parameter: adding, removing,
 * updating and looking up stored users, listing all users, and changing the logged-in local user's
 * password. execute turns each outcome into a Result with a message key, message arguments and an
 * optional entity. The not-found and already-exists exceptions become messages, while
 * missing-argument exceptions propagate to the caller. Every lookup goes through findUser, which
 * fetches the full user list from the admin service through the proxy and scans it, so add, update
 * and remove each make one list call before their write call. The proxy also supplies the login
 * tenant, domain, user and password used for the password change.
 */
package com.emc.brs.auth.cli.commands;

import com.emc.brs.auth.cli.core.Command;
import com.emc.brs.auth.cli.core.Result;
import com.emc.brs.auth.cli.exception.RequiredArgumentMissingException;
import com.emc.brs.auth.cli.exception.UserAlreadyExistException;
import com.emc.brs.auth.cli.exception.UserNotFoundException;
import com.emc.brs.auth.cli.util.AdminUserServiceProxy;
import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.emc.brs.auth.common.persistence.model.AuthUserContainer;
import com.emc.brs.auth.common.persistence.model.AuthUserOpResult;
import com.emc.brs.auth.common.persistence.model.AuthUserOpStatus;
import com.emc.brs.auth.common.util.DataTypeUtil;
import com.emc.brs.auth.common.util.StringUtil;
import com.emc.brs.auth.common.util.UserNameComparator;
import com.emc.brs.auth.common.util.UserUtil;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class AuthUserCommand  implements Command {

	/**
	 * Gives access to the admin user service and the local user operation service, and holds the
	 * login identity; it is set once in the constructor.
	 */
	private AdminUserServiceProxy _proxy;

	/**
	 * Decides when a requested user name matches a stored one in findUser; ids are compared
	 * numerically and never go through it.
	 */
	private Comparator<String> _userNameComparator = new UserNameComparator();
	
	public AuthUserCommand(AdminUserServiceProxy proxy) {
		super();
		_proxy = proxy;
	}
	
	/**
	 * Replaces the name-matching rule for all later findUser calls on this instance.
	 */
	public void setUserNameComparator(Comparator<String> userNameComparator) {
		this._userNameComparator = userNameComparator;
	}
	
	@Override
	public Object execute(Map<String, String> parameters) throws RuntimeException {
		AuthUser user = null;
		
		Result result = new Result();
		
		// "e" selects the operation; a value that matches none of the branches falls through, and
		// execute returns an empty Result.
		String cmd = parameters.get("e");
		
		if (cmd.equals("add-user")) {
			try {
				// If the add command provides the user id, then it will be ignored.
				parameters.remove("user-id");
				
				user = addUser(parameters);
				result.setResultMessage("info.user.created.success");
				result.setMessageArgs(new Object[] {user.getName()});
				result.setEntity(user);
			} catch (UserAlreadyExistException e) {
				result.setResultMessage("info.user.already.exist");
				result.setMessageArgs(new Object[] {e.getName()});
				// addUser threw before user was assigned, so the entity here is null and only the
				// message names the duplicate.
				result.setEntity(user);
			}
		} else if (cmd.equals("remove-user")) {
			try {
				user = removeUser(parameters);
				result.setResultMessage("info.user.removed.success");
				result.setMessageArgs(new Object[] {user.getName()});
			} catch (UserNotFoundException e) {
				result.setResultMessage("info.user.not.found");
				result.setMessageArgs(new Object[] {e.getName()});
			}
		} else if (cmd.equals("update-user")) {
			try {
				user = updateUser(parameters);
				result.setResultMessage("info.user.updated.success");
				result.setMessageArgs(new Object[] {user.getName()});
				result.setEntity(user);
			} catch (UserNotFoundException e) {
				result.setResultMessage("info.user.not.found");
				result.setMessageArgs(new Object[] {e.getName()});
			}
		} else if (cmd.equals("find-user")) {
			user = findUser(parameters);
			if (user != null) {
				result.setResultMessage("info.user.query.success");
				result.setEntity(user);
			} else {
				result.setResultMessage("info.user.not.found");
				// There is no user to name, so the message repeats what the caller asked for,
				// preferring user-name over user-id.
				result.setMessageArgs(new Object[] {getUserIdentity(parameters)});
			}
		} else if (cmd.equals("find-all-users")) {
			AuthUserContainer container = findAllUsers(); 
			// Any non-null container counts as success, so an empty list reports success with a
			// count of 0 rather than the zero-records message.
			if (container != null) {
				result.setResultMessage("info.query.return.success");
				result.setMessageArgs(new Object[] {container.getAuthUserList().size()});
				result.setEntity(container);
			} else {
				result.setResultMessage("info.query.return.zero.records");
			}
		} else if (cmd.equals("update-password")) {
			// Replaces the Result built above, because updatePassword assembles its own.
			result = updatePassword(parameters);
		} 
		
		return result;		
	}

	/**
	 * Returns the first stored user that matches, or null. When user-id is given, it alone decides
	 * the match and user-name is ignored; only without an id is user-name compared through
	 * _userNameComparator. For example, {user-id: "7", user-name: "bob"} returns the user with id
	 * 7 even if that user is named "alice". A user-id that is not a valid long makes Long.valueOf
	 * throw NumberFormatException.
	 */
	private AuthUser findUser(Map<String, String> parameters) {
		if ( !parameters.containsKey("user-id") && !parameters.containsKey("user-name")) {
			throw new RequiredArgumentMissingException(StringUtil.getArgumentsAsString("user-id", "user-name"));
		}
		
		// Fetched again on each call, so the scan sees the service's current list.
		List<AuthUser> userList = this._proxy.getAdminUserService().getUserList().getAuthUserList();
		
		for (AuthUser user : userList) {				
			if (parameters.containsKey("user-id") && user.getId() == Long.valueOf(parameters.get("user-id")).longValue()) {
				return user;
			}
			
			if (!parameters.containsKey("user-id") && parameters.containsKey("user-name") && _userNameComparator.compare(parameters.get("user-name"), user.getName()) == 0) {
				return user;
			}
		}
			
		return null;
	}
	
	private AuthUserContainer findAllUsers() {
		return this._proxy.getAdminUserService().getUserList();
	}
	
	/**
	 * Requires user-name and user-password and rejects a name that already exists. It then builds
	 * a new AuthUser from the parameters and returns whatever the service's addUser returns.
	 */
	private AuthUser addUser(Map<String, String> parameters) {
		if ( !parameters.containsKey("user-name")) {
			throw new RequiredArgumentMissingException(StringUtil.getArgumentsAsString("user-name"));
		}
		
		if ( !parameters.containsKey("user-password")) {
			throw new RequiredArgumentMissingException(StringUtil.getArgumentsAsString("user-password"));
		}
		
		AuthUser user = findUser(parameters);
		if (user != null) {
			throw new UserAlreadyExistException(parameters.get("user-name"));
		}
		
		// Starts from the invalid-id constant because the user has no stored id yet.
		user = new AuthUser(Constants.Authc.AUTHC_USER_INVALID_ID);
		populateUser(user, parameters);
				
		return this._proxy.getAdminUserService().addUser(user);
	}
	
	/**
	 * Looks the user up by id or name, copies only the supplied fields onto the found object and
	 * saves it with modifyUser; fields that are not passed keep their stored values.
	 */
	private AuthUser updateUser(Map<String, String> parameters) {
		AuthUser user = findUser(parameters);
		if (user == null) {
			throw new UserNotFoundException(getUserIdentity(parameters));
		}
		
		// When the lookup was by user-id, a user-name parameter here renames the user.
		populateUser(user, parameters);
		return this._proxy.getAdminUserService().modifyUser(user);
	}

	private AuthUser removeUser(Map<String, String> parameters) {
		AuthUser user = findUser(parameters);
		if (user == null) {
			throw new UserNotFoundException(getUserIdentity(parameters));
		}
		
		// The delete runs before the id reset below, so the service receives the user with its
		// stored id.
		this._proxy.getAdminUserService().deleteUser(user);
		// The returned object no longer carries the deleted id; execute only reads its name.
		user.setId(Constants.Authc.AUTHC_USER_INVALID_ID);		
		return user;
	}
	
	/**
	 * Works only for a login that UserUtil.isLocal accepts; for any other login it reports that
	 * password updates apply to local users only. The current name and password come from the
	 * proxy's login, not from the parameters, and only the new value is read from
	 * "password-new-value". A null or empty value in any of the three throws
	 * RequiredArgumentMissingException naming "u", "p" or "password-new-value".
	 */
	private Result updatePassword(Map<String, String> parameters) {
        Result result = new Result();
		if (isLocalUser()) {
			String username = getLoginUserName();
			if (username == null || username.isEmpty()) {
				throw new RequiredArgumentMissingException(StringUtil.getArgumentsAsString(
								"u"));
			}
			
			String password = getLoginUserPassword();
			if (password == null || password.isEmpty()) {
				throw new RequiredArgumentMissingException(StringUtil.getArgumentsAsString(
								"p"));
			}
			
			String newPassword = getUserNewPassword(parameters);
			if (newPassword == null || newPassword.isEmpty()) {
				throw new RequiredArgumentMissingException(StringUtil.getArgumentsAsString(
						"password-new-value"));
			}
			
			AuthUserOpResult opResult = this._proxy.getLocalUserOpService().updateLocalUserPassword(
					username, password, newPassword);
			// Any status other than OK is reported as an error, with the service's description as
			// the second message argument.
			if (opResult.getStatus() == AuthUserOpStatus.OK) {
				result.setResultMessage("info.user.password.update.success");
				result.setMessageArgs(new Object[] {username});
			} else {
				result.setResultMessage("error.user.password.update");
				result.setMessageArgs(new Object[] {username, opResult.getDescription()});		
			}
		} else {
			result.setResultMessage("info.user.password.update.support.local.users");
			result.setMessageArgs(new Object[] {getLoginUserName()});
		}
		
		return result;
	}
	
	/**
	 * Null from the proxy becomes an empty string, here and in getLoginDomainName, so isLocalUser
	 * never passes null to UserUtil.isLocal.
	 */
	private String getLoginTenantName() {
		String result = this._proxy.getTenant();
		if (result == null) {
			result = "";
		}
		
		return result;
	}
	
	private String getLoginDomainName() {
		String result = this._proxy.getDomain();
		if (result == null) {
			result = "";
		}
		
		return result;
	}
	
	private String getLoginUserName() {
		return this._proxy.getUser();
	}
	
	private String getLoginUserPassword() {
		return this._proxy.getPasswd();
	}
	
	private String getUserNewPassword(Map<String, String> parameters) {
		String result = null;
		if (parameters.containsKey("password-new-value")) {
			result = parameters.get("password-new-value");
		}
		
		return result;
	}
	
	private boolean isLocalUser() {
		String tenant = getLoginTenantName();
		String domain = getLoginDomainName();
		
		return UserUtil.isLocal(tenant, domain);
	}
	
	/**
	 * Builds the text used in not-found messages: user-name if present, else user-id, else the
	 * literal "empty". This is the reverse of findUser's order, which tries user-id first.
	 */
	private String getUserIdentity(Map<String, String> parameters) {
		String result = "empty"; 
		if (parameters.containsKey("user-name")) {
			result = parameters.get("user-name");
		} else if (parameters.containsKey("user-id")) {
			result = parameters.get("user-id");
		}
		
		return result;
	}
	
	/**
	 * Copies only the keys present in parameters and leaves every other field as it was; a null
	 * user or null map changes nothing.
	 */
	private void populateUser(AuthUser user, Map<String, String> parameters) {
		if (user != null && parameters != null) {
	        if (parameters.containsKey("user-name")) {
	            user.setName(parameters.get("user-name"));
	        }
	        
	        if (parameters.containsKey("user-password")) {
	            user.setPassword(parameters.get("user-password"));
	        }
	        
	        if (parameters.containsKey("user-domain")) {
	            user.setDomain(parameters.get("user-domain"));
	        }
	        
	        if (parameters.containsKey("user-first-name")) {
	            user.setFirstName(parameters.get("user-first-name"));
	        }
	        
	        if (parameters.containsKey("user-last-name")) {
	            user.setLastName(parameters.get("user-last-name"));
	        }
	        
	        if (parameters.containsKey("user-email")) {
	            user.setEmail(parameters.get("user-email"));
	        }
	        
	        if (parameters.containsKey("user-details")) {
	        	user.setDetails(parameters.get("user-details"));
	        }
	        
	        if (parameters.containsKey("user-enabled")) {
	        	// The text is converted by DataTypeUtil.stringToBoolean, and user-groups below is
	        	// converted by StringUtil.getGroupsSet into a set.
	        	user.setEnabled(DataTypeUtil.stringToBoolean(parameters.get("user-enabled")));
	        }
	        
	        if (parameters.containsKey("user-groups")) {
	            user.setGroups(StringUtil.getGroupsSet(parameters.get("user-groups")));        	
	        }
		}
	}
}
