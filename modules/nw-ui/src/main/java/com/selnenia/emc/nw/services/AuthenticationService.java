/*
 * Contract for signing users in and for administering the domain's users, groups, tenants,
 * external authorities and configurable options. Sign-in returns an AuthResponse. A session cache
 * maps a session id to a JWTObject: updateSessionMap stores the entry, updateTokenInformation
 * refreshes it, getTokenOfId reads its token, and removeSessionCacheEntry drops it. The
 * administrative calls take the request, the domain service address and a token, and report
 * failure as a RestException. RestService injects the implementation through the AuthService
 * qualifier and calls getTokenOfId to fill in its connection info.
 */
package com.selnenia.emc.nw.services;

import com.selnenia.emc.nw.model.JWTObject;
import com.selnenia.emc.nw.model.RestException;
import com.emc.nw.model.AuthResponse;
import com.emc.nw.model.UserGroupInfo;

import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * The interface for Authentication Service
 */
public interface AuthenticationService {

	/**
	 * Authenticates the user
	 */
	public AuthResponse authenticate(String userId, String password,
			String tenant, String provider, String authenticationServer,
			String authenticationServerPort, String sessionId,
			String domainService, Locale locale) throws RestException;

	/**
	 * Takes an authorization code and a callback instead of the user id, password, tenant,
	 * provider and server fields that authenticate receives; failures surface as RestException.
	 */
	public AuthResponse authenticateWithAuthCode(String domainServiceUrl,
			String authCode, String callBack, String sessionId, Locale locale) throws RestException;

	/**
	 * Stores/Updates the JWTObject in the hashmap
	 */
	public void updateSessionMap(String sessionId, JWTObject jwtObject);

	/**
	 * Updates the token information of a session
	 */
	public void updateTokenInformation(String sessionId);

	/**
	 * Retrieves the authentication token for sessionId in MAP
	 */
	public String getTokenOfId(HttpServletRequest request, String sessionId)
			throws RestException;

	/**
	 * Removes an entry's token from session map
	 */
	public void removeSessionCacheEntry(String sessionId);

	/**
	 * Gets both user and groups information for a given Domain
	 */
	public List<UserGroupInfo> getUsersAndGroups(HttpServletRequest request,
			boolean internal, String domainService, String token,
			String domainName, String authenticationServer,
			String authenticationServerPort, String pageSize, Locale locale)
					throws RestException;

	/**
	 * Gets information for list of users
	 */
	public List<UserGroupInfo> getUsers(HttpServletRequest request,
			String domainService, String token, Locale locale)
					throws RestException;

	/**
	 * Gets information for list of groups
	 */
	public List<UserGroupInfo> getGroups(HttpServletRequest request,
			String domainService, String token, Locale locale)
					throws RestException;

	/**
	 * Gets information for a user
	 */
	public UserGroupInfo getUser(HttpServletRequest request,
			String domainService, String token, String userName,
			boolean details, Locale locale)
					throws RestException;

	/**
	 * Gets information for a group
	 */
	public UserGroupInfo getGroup(HttpServletRequest request,
			String domainService, String token, String groupName,
			Locale locale) throws RestException;

	/**
	 * Adds a user to the domain.
	 */
	public void addUser(HttpServletRequest request, String domainService,
			String token, UserGroupInfo userInfo, Locale locale)
					throws RestException;

	/**
	 * Deletes a user from the domain.
	 */
	public void deleteUser(HttpServletRequest request, String domainService,
			String token, String name, Locale locale)
					throws RestException;

	/**
	 * Updates user information in the domain
	 */
	public void updateUser(HttpServletRequest request, String domainService,
			String token, String name, UserGroupInfo userInfo,
			Locale locale) throws RestException;

	/**
	 * Adds a group to the domain.
	 */
	public void addGroup(HttpServletRequest request, String domainService,
			String token, UserGroupInfo groupInfo, Locale locale)
					throws RestException;

	/**
	 * Deletes a group in the domain
	 */
	public void deleteGroup(HttpServletRequest request, String domainService,
			String token, String groupName, Locale locale)
					throws RestException;

	/**
	 * Updates group information in the domain
	 */
	public void updateGroup(HttpServletRequest request, String domainService,
			String token, String groupName,
			UserGroupInfo groupInfo, Locale locale) throws RestException;

	/**
	 * Adds a tenant to the domain.
	 */
	public void addTenant(HttpServletRequest request, String domainService,
			String token, UserGroupInfo tenantInfo, Locale locale)
					throws RestException;

	/**
	 * Deletes a tenant from the domain.
	 */
	public void deleteTenant(HttpServletRequest request, String domainService,
			String token, String name, Locale locale)
					throws RestException;

	/**
	 * Updates tenant information in the domain
	 */
	public void updateTenant(HttpServletRequest request, String domainService,
			String token, String name, UserGroupInfo userInfo,
			Locale locale) throws RestException;

	/**
	 * Gets information for list of tenants
	 */
	public List<UserGroupInfo> getTenants(HttpServletRequest request,
			String domainService, String token, Locale locale)
					throws RestException;

	/**
	 * Gets information for a tenant
	 */
	public UserGroupInfo getTenant(HttpServletRequest request,
			String domainService, String token, String name,
			Locale locale) throws RestException;

	/**
	 * Gets information for list of external authorities.
	 */
	public List<UserGroupInfo> getExternalAuthorities(HttpServletRequest request,
			String domainService, String token, Locale locale)
					throws RestException;

	/**
	 * Gets information for an external authority
	 */
	public UserGroupInfo getExternalAuthority(HttpServletRequest request,
			String domainService, String token, String name, Locale locale)
					throws RestException;

	/**
	 * Deletes an external authority
	 */
	public void deleteExternalAuthority(HttpServletRequest request,
			String domainService, String token, String name, Locale locale)
					throws RestException;

	/**
	 * Adds an external authority
	 */
	public void addExternalAuthority(HttpServletRequest request,
			String domainService, String token, UserGroupInfo externalAuthInfo,
			Locale locale) throws RestException;

	/**
	 * Updates an external authority
	 */
	public void updateExternalAuthority(HttpServletRequest request,
			String domainService, String token, String name,
			UserGroupInfo externalAuthInfo, Locale locale) throws RestException;

	/**
	 * Gets the authentication token time out
	 */
	public int getAuthcTokenTimeout(HttpServletRequest request,
			String domainService, String token, Locale locale)
					throws RestException;

	/**
	 * Updates any of the configurable options
	 */
	public void updateOption(HttpServletRequest request, String domainService,
			String token, UserGroupInfo inputOption, Locale locale)
					throws RestException;

	/**
	 * Change local password.
	 */
	public void changePwd(HttpServletRequest request, String domainService,
			String token, String userName, String oldPassword,
			String newPassword, Locale locale)
					throws RestException;

	/**
	 * Retrieves the banner text for sign-in screen
	 */
	String getBanner(String domainService, String token, Locale locale) throws RestException;
}
