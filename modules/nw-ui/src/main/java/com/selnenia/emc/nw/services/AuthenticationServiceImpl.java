/*
 * Signs users in against an authentication server and then checks the nw REST API server, turning
 * McuiException from the AuthApi and GlobalApi adapters into RestException throughout. Each
 * signed-in session's JWTObject is cached in sessionMap under its jSessionId; only
 * updateSessionMap puts it there, and logout or the scheduled evictor removes it. User, group,
 * tenant, external-authority and option management go through callAuth or runAuth. These find the
 * caller's token from the jSessionId cookie, or the stored dev-mode token, and hand it to the
 * matching AuthApi call. getBanner and the two sign-in methods use no cached token.
 */
package com.selnenia.emc.nw.services;

import com.selnenia.emc.nw.model.JWTObject;
import com.selnenia.emc.nw.model.RestException;
import com.selnenia.emc.nw.utils.LocaleTranslator;
import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.impl.AuthApi;
import com.emc.nw.common.nwrestapi.impl.GlobalApi;
import com.emc.nw.model.AuthResponse;
import com.emc.nw.model.UserGroupInfo;
import com.emc.nw.model.UsersGroupsResponse;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

@Service("AuthService")
@EnableScheduling
public class AuthenticationServiceImpl implements AuthenticationService {

	Logger logger = LoggerFactory.getLogger(getClass().getName());

	/**
	 * Both adapters are built directly rather than injected, so this one service instance shares
	 * them across all its callers.
	 */
	private final AuthApi authAdapter = new AuthApi();

	private final GlobalApi globalAdapter = new GlobalApi();

	/**
	 * In-Memory Cache to hold JWT Token; JSESSION ID is key, jwt access token are
	 * values
	 * **/
	private Map<String, JWTObject> sessionMap = new ConcurrentHashMap<>();

	/**
	 * Authenticate against authc server and nw rest api service
	 * 
	 * @return auth response
	 */
	@Override
	public AuthResponse authenticate(String authc_hostname, String authc_portname, String nw_host,
			String nw_port, String nw_username, String nw_password, String nw_tenant, String nw_domain,
			Locale userLocale) throws RestException {
		// This stays null if the credential check returns null; the server check is then skipped
		// and null is returned.
		AuthResponse authResponse = null;

		try {

			// All four host and port arguments must be non-null, while username, password, tenant
			// and domain are passed on unchecked. A missing host or port gives a localized
			// RestException instead.
			if (authc_hostname != null &&
					authc_portname != null &&
					nw_host != null &&
					nw_port != null) {
				authResponse = authAdapter.validateAuthCWithUserNameAndPassword(authc_hostname,
						authc_portname, nw_username, nw_password, nw_tenant, nw_domain);
				/*
				 * if authentication succeeds, service will then check for the nw rest api
				 * service validity
				 */
				if (authResponse != null) {
					/* global service validation */
					NwRestApiInfo info = new NwRestApiInfo(authResponse.getToken(), authResponse.getIssuer(),
							nw_host, Long.valueOf(nw_port));
					// Long.valueOf above and Long.parseLong here throw NumberFormatException for a
					// non-numeric port, which the generic catch logs and rewraps as a
					// RestException.
					info.setAuthServer(authc_hostname);
					info.setAuthServerPort(Long.parseLong(authc_portname));
					// Only an exception from this check changes the outcome; otherwise the
					// authResponse from the credential check is returned.
					globalAdapter.validateServerDetail(info);
				}

			} else {
				// The message comes from the bundle key in the caller's locale, so the error text
				// matches the user's language.
				String errorMessage = LocaleTranslator.getLocale(
						"business.auth.nw.server.get.error", null,
						userLocale);

				throw new RestException(errorMessage);

			}

		} catch (McuiException e) {
			// The McuiException's exception code is carried into the RestException along with its
			// message.
			throw new RestException(e.getMessage(), e.getExceptionCode());
		} catch (RestException e) {
			// This is rethrown as is, so the generic handler below neither logs it nor wraps it
			// again.
			throw e;
		} catch (Exception e) {
			// Only the message is logged, not the stack trace, before it is wrapped without any
			// exception code.
			logger.error("NetWorker login failed: " + e.getMessage());
			throw new RestException(e.getMessage());
		}

		return authResponse;
	}

	@Override
	public AuthResponse authenticateWithAuthCode(String nw_host, String nw_port, String authCode,
			String authProvider, Locale locale)
			throws RestException {

		AuthResponse authResponse = null;

		// Unlike authenticate, no host or port checks are made here, and only McuiException is
		// translated; other runtime exceptions pass through unchanged.
		try {
			authResponse = authAdapter.validateAuthCWithAuthCode(nw_host, nw_port, authCode, authProvider);
		} catch (McuiException e) {
			logger.error("NetWorker login failed: " + e.getMessage());
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return authResponse;
	}

	@Override
	public List<UserGroupInfo> getUsersAndGroups(HttpServletRequest request, boolean isAuthcAccountRemote,
			String authcHost, String authcPort, String userName, String password, String nw_domain,
			String nw_tenant, Locale locale) throws RestException {
		// Users come first and groups are appended after them, each tagged "User" or "Group" in
		// its type.
		List<UserGroupInfo> userGroupInfo = new ArrayList<>();
		// This stays null when isAuthcAccountRemote is true or no jSessionId cookie exists, so the
		// adapter calls below get a null token alongside userName and password.
		String token = null;
		if (!isAuthcAccountRemote) {
			/*
			 * checks if server is running in dev mode, otherwise gets jwt token from session cache
			 */
			String isDevMode = AuthenticationDevModeService.isServerInDevMode();
			// Dev mode counts as on only for the exact string "true"; null or any other value,
			// including "TRUE", falls through to the cookie lookup.
			if (isDevMode != null && isDevMode.equals("true")) {
				/* Server is running in Dev Mode, uses the stored token */
				token = AuthenticationDevModeService.getToken();
			} else {
				/*
				 * Check for session id in cookies and then fetching the corresponding access
				 * token from session map
				 */
				Cookie[] cookies = request.getCookies();
				// cookies is null when the request carries none. Only the first cookie named
				// jSessionId is used, and an unknown session id yields "NOSESSION" rather than
				// null.
				for (int i = 0; cookies != null && i < cookies.length; i++) {
					Cookie cookie = cookies[i];
					if ("jSessionId".equals(cookie.getName())) {
						token = getTokenOfId(request, cookie.getValue());
						break;
					}
				}
			}
		}
		try {
			AuthResponse responseUsers = authAdapter.getUsers(authcHost, authcPort, userName, password, nw_tenant,
					nw_domain, token);
			// Both getData and the user list must be non-null; otherwise no users are added, but
			// groups are still fetched.
			if (responseUsers.getData() != null && responseUsers.getUser_list() != null) {
				List<UsersGroupsResponse> responseUsersResponse = responseUsers.getUser_list();
				for (UsersGroupsResponse response : responseUsersResponse) {
					UserGroupInfo userInfo = new UserGroupInfo();
					userInfo.setDescription(response.getDetails());
					userInfo.setFullDn(response.getFullDnName());
					userInfo.setName(response.getUser_name());
					userInfo.setType("User");
					userGroupInfo.add(userInfo);
				}
			}
			// Groups are fetched even when the user list was missing, with the same credentials
			// and token as the user call.
			AuthResponse responseGroups = authAdapter.getGroups(authcHost, authcPort, userName, password, nw_tenant,
					nw_domain, token);
			if (responseGroups.getData() != null && responseGroups.getGroup_list() != null) {
				List<UsersGroupsResponse> responseUsersResponse = responseGroups.getGroup_list();
				for (UsersGroupsResponse response : responseUsersResponse) {
					UserGroupInfo groupInfo = new UserGroupInfo();
					groupInfo.setDescription(response.getDetails());
					groupInfo.setFullDn(response.getFullDnName());
					groupInfo.setName(response.getGroup_name());
					groupInfo.setType("Group");
					userGroupInfo.add(groupInfo);
				}
			}
		} catch (McuiException e) {
			// Only McuiException is translated here; the dev-mode and cookie steps above sit
			// outside this try.
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return userGroupInfo;
	}

	@Override
	public void updateSessionMap(String jSessionId, JWTObject jwtToken) {

		// A repeated jSessionId replaces the earlier token, and ConcurrentHashMap throws
		// NullPointerException for a null key or value.
		this.sessionMap.put(jSessionId, jwtToken);

		logger.debug(" Session Cache contains " + this.sessionMap.size() + " entries");
	}

	/**
	 * Checks the Session Cache for the corresponding value
	 * 
	 * @param jSessionId
	 * @return access token of the logged in user
	 */
	@Override
	public String getTokenOfId(HttpServletRequest request, String jSessionId) throws RestException {
		// jSessionId must be non-null, since ConcurrentHashMap.get throws NullPointerException for
		// a null key.
		JWTObject jwtObj = sessionMap.get(jSessionId);
		if (jwtObj != null) {
			return jwtObj.getJwtToken();
		} else {
			// For an unknown or evicted session this string is returned as the token, and callAuth
			// passes it on unchanged to the authentication server.
			return "NOSESSION";
		}

	}

	/**
	 * Marks the sign-in banner of the session as accepted.
	 */
	@Override
	public void updateTokenInformation(String jSessionId) {
		// This does nothing for an unknown or evicted session, and the flag lives only on the
		// cached JWTObject, so it is gone once the entry is removed.
		JWTObject jwtObj = sessionMap.get(jSessionId);
		if (jwtObj != null) {
			jwtObj.setBannerAccepted(true);
		}
	}

	/**
	 * Token of the signed-in user for calls to the authentication server: the stored token in dev
	 * mode, otherwise the token cached for the jSessionId cookie.
	 */
	private String getSessionToken(HttpServletRequest request) throws RestException {
		// Dev mode is detected with the same exact-"true" rule as getUsersAndGroups.
		String isDevMode = AuthenticationDevModeService.isServerInDevMode();
		if (isDevMode != null && isDevMode.equals("true")) {
			return AuthenticationDevModeService.getToken();
		}
		Cookie[] cookies = request.getCookies();
		if (cookies != null) {
			for (Cookie cookie : cookies) {
				if ("jSessionId".equals(cookie.getName())) {
					return getTokenOfId(request, cookie.getValue());
				}
			}
		}
		// Null means no cookies or none named jSessionId; a jSessionId that is not cached gives
		// "NOSESSION" instead.
		return null;
	}

	/**
	 * A call of the authentication server with the token of the signed-in user.
	 */
	private interface AuthCall<T> {
		T call(String token) throws McuiException;
	}

	/**
	 * This is the counterpart of AuthCall for server calls that return nothing.
	 */
	private interface AuthRun {
		void run(String token) throws McuiException;
	}

	/**
	 * Runs call with the session token of request; an McuiException becomes a RestException.
	 */
	private <T> T callAuth(HttpServletRequest request, AuthCall<T> call) throws RestException {
		// The token is resolved before the call, so a RestException from getSessionToken passes
		// through; only McuiException from the call itself is converted.
		try {
			return call.call(getSessionToken(request));
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	private void runAuth(HttpServletRequest request, AuthRun run) throws RestException {
		// A void call is wrapped as one returning null, so both kinds share one token lookup and
		// one exception translation.
		callAuth(request, token -> {
			run.run(token);
			return null;
		});
	}

	/**
	 * This and the methods that follow resolve the session token through callAuth or runAuth and
	 * forward it, with host and port, to the matching AuthApi call; locale is not forwarded.
	 */
	@Override
	public List<UserGroupInfo> getUsers(HttpServletRequest request, String authcHost, String authcPort, Locale locale)
			throws RestException {
		return callAuth(request, token -> authAdapter.getUsers(authcHost, authcPort, token));
	}

	@Override
	public UserGroupInfo getUser(HttpServletRequest request, String authcHost, String authcPort, String id,
			boolean details, Locale locale) throws RestException {
		return callAuth(request, token -> authAdapter.getUser(authcHost, authcPort, token, id, details));
	}

	@Override
	public void addUser(HttpServletRequest request, String authcHost, String authcPort, UserGroupInfo userInfo,
			Locale locale) throws RestException {
		runAuth(request, token -> authAdapter.addUser(authcHost, authcPort, token, userInfo));
	}

	@Override
	public void deleteUser(HttpServletRequest request, String authcHost, String authcPort, String id, Locale locale)
			throws RestException {
		runAuth(request, token -> authAdapter.deleteUser(authcHost, authcPort, token, id));
	}

	@Override
	public void updateUser(HttpServletRequest request, String authcHost, String authcPort, String id,
			UserGroupInfo userInfo, Locale locale) throws RestException {
		runAuth(request, token -> authAdapter.updateUser(authcHost, authcPort, token, id, userInfo));
	}

	@Override
	public List<UserGroupInfo> getGroups(HttpServletRequest request, String authcHost, String authcPort, Locale locale)
			throws RestException {
		return callAuth(request, token -> authAdapter.getGroups(authcHost, authcPort, token));
	}

	@Override
	public UserGroupInfo getGroup(HttpServletRequest request, String authcHost, String authcPort, String id,
			Locale locale) throws RestException {
		return callAuth(request, token -> authAdapter.getGroup(authcHost, authcPort, token, id));
	}

	@Override
	public void addGroup(HttpServletRequest request, String authcHost, String authcPort, UserGroupInfo groupInfo,
			Locale locale) throws RestException {
		runAuth(request, token -> authAdapter.addGroup(authcHost, authcPort, token, groupInfo));
	}

	@Override
	public void deleteGroup(HttpServletRequest request, String authcHost, String authcPort, String id, Locale locale)
			throws RestException {
		runAuth(request, token -> authAdapter.deleteGroup(authcHost, authcPort, token, id));
	}

	@Override
	public void updateGroup(HttpServletRequest request, String authcHost, String authcPort, String id,
			UserGroupInfo groupInfo, Locale locale) throws RestException {
		runAuth(request, token -> authAdapter.updateGroup(authcHost, authcPort, token, id, groupInfo));
	}

	@Override
	public List<UserGroupInfo> getTenants(HttpServletRequest request, String authcHost, String authcPort, Locale locale)
			throws RestException {
		return callAuth(request, token -> authAdapter.getTenants(authcHost, authcPort, token));
	}

	@Override
	public UserGroupInfo getTenant(HttpServletRequest request, String authcHost, String authcPort, String id,
			Locale locale) throws RestException {
		return callAuth(request, token -> authAdapter.getTenant(authcHost, authcPort, token, id));
	}

	@Override
	public void addTenant(HttpServletRequest request, String authcHost, String authcPort, UserGroupInfo tenantInfo,
			Locale locale) throws RestException {
		runAuth(request, token -> authAdapter.addTenant(authcHost, authcPort, token, tenantInfo));
	}

	@Override
	public void deleteTenant(HttpServletRequest request, String authcHost, String authcPort, String id, Locale locale)
			throws RestException {
		runAuth(request, token -> authAdapter.deleteTenant(authcHost, authcPort, token, id));
	}

	@Override
	public void updateTenant(HttpServletRequest request, String authcHost, String authcPort, String id,
			UserGroupInfo tenantInfo, Locale locale) throws RestException {
		runAuth(request, token -> authAdapter.updateTenant(authcHost, authcPort, token, id, tenantInfo));
	}

	/**
	 * External authorities map to the adapter's Ldap calls: getLdaps, getLdap, addLdap, updateLdap
	 * and deleteLdap.
	 */
	@Override
	public List<UserGroupInfo> getExternalAuthorities(HttpServletRequest request, String authcHost, String authcPort,
			Locale locale) throws RestException {
		return callAuth(request, token -> authAdapter.getLdaps(authcHost, authcPort, token));
	}

	@Override
	public UserGroupInfo getExternalAuthority(HttpServletRequest request, String authcHost, String authcPort, String id,
			Locale locale) throws RestException {
		return callAuth(request, token -> authAdapter.getLdap(authcHost, authcPort, token, id));
	}

	@Override
	public void deleteExternalAuthority(HttpServletRequest request, String authcHost, String authcPort, String id,
			Locale locale) throws RestException {
		runAuth(request, token -> authAdapter.deleteLdap(authcHost, authcPort, token, id));
	}

	@Override
	public void addExternalAuthority(HttpServletRequest request, String authcHost, String authcPort,
			UserGroupInfo externalAuthInfo, Locale locale) throws RestException {
		runAuth(request, token -> authAdapter.addLdap(authcHost, authcPort, token, externalAuthInfo));
	}

	@Override
	public void updateExternalAuthority(HttpServletRequest request, String authcHost, String authcPort, String id,
			UserGroupInfo externalAuthInfo, Locale locale) throws RestException {
		runAuth(request, token -> authAdapter.updateLdap(authcHost, authcPort, token, id, externalAuthInfo));
	}

	/**
	 * The TokenTimeoutInMinutes option of the authentication server.
	 */
	@Override
	public int getAuthcTokenTimeout(HttpServletRequest request, String authcHost, String authcPort, Locale locale)
			throws RestException {
		// The option value is parsed outside callAuth, so a null or non-numeric value throws
		// NumberFormatException, not RestException; for example, "60" gives 60.
		return Integer.parseInt(callAuth(request, token -> authAdapter.getOption(authcHost, authcPort, token,
				"TokenTimeoutInMinutes")));
	}

	@Override
	public void updateOption(HttpServletRequest request, String authcHost, String authcPort, UserGroupInfo inputOption,
			Locale locale) throws RestException {
		runAuth(request, token -> authAdapter.updateOption(authcHost, authcPort, token, inputOption));
	}

	@Override
	public void changePwd(HttpServletRequest request, String authcHost, String authcPort, String userName,
			String oldPassword, String newPassword, Locale locale) throws RestException {
		// The old and new passwords go to the server together with the session token of whoever
		// makes the request, which may differ from userName.
		runAuth(request, token -> authAdapter.updatePassword(authcHost, authcPort, token, userName, oldPassword,
				newPassword));
	}

	@Override
	public String getBanner(String authcHost, String authcPort, Locale locale) throws RestException {
		// The banner is fetched without any token, so this works for a request that has no session
		// cookie.
		try {
			return authAdapter.getBanner(authcHost, authcPort);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Removes the entry of the corresponding user from the cache. It is done when
	 * user logs out.
	 */
	@Override
	public void removeSessionCacheEntry(String jSessionId) {
		// The lookup and the removal are two steps, so if the evictor removes the entry between
		// them, the remove simply finds nothing.
		if (this.sessionMap.containsKey(jSessionId)) {
			logger.debug(" Removing the session id " + jSessionId);
			this.sessionMap.remove(jSessionId);
		} else {
			// An unknown id, for example one already evicted, is only logged and never thrown.
			logger.error(" Session Id does not exist in Cache " + jSessionId);
		}

	}

	/**
	 * 
	 * Task Scheduler to evict expired entries from session cache
	 */
	@Scheduled(fixedRateString = "${scheduler.session.evictor.interval}", initialDelayString = "${scheduler.session.evictor.interval}")
	protected void evictExpiredSessionEntries() {

		// This runs every scheduler.session.evictor.interval milliseconds, the first time one
		// interval after startup.
		logger.info("Evictor is running at " + System.currentTimeMillis());
		Set<Map.Entry<String, JWTObject>> entries;
		Iterator<Map.Entry<String, JWTObject>> entryItr;
		/* 5 min toleration time added to current system time */
		final long EVICTION_TOLERANCE_TIME = 300;

		// ConcurrentHashMap's entry-set iterator is weakly consistent: entries added during the
		// sweep may or may not be checked, and no ConcurrentModificationException is thrown.
		if (!sessionMap.isEmpty()) {
			entries = sessionMap.entrySet();
			entryItr = entries.iterator();

			while (entryItr.hasNext()) {
				Map.Entry<String, JWTObject> entry = entryItr.next();
				JWTObject jwt = entry.getValue();
				long expirationTime = jwt.getExpirationTime();
				// This is the current time in epoch seconds plus 300, so a session is evicted up
				// to five minutes before expirationTime. For example, at now = 1,000,000 the value
				// is 1,000,300: an expiry of 1,000,200 is evicted, while one of 1,000,400 is kept.
				long currentTime = EVICTION_TOLERANCE_TIME + System.currentTimeMillis() / 1000;
				if (currentTime >= expirationTime) {
					logger.debug(" Evicting the cache entry for " +
							entry.getKey());
					// The entry set is a view of sessionMap, so removing through the iterator
					// deletes the session from the map itself.
					entryItr.remove();
				}

			}
		}
	}
}
