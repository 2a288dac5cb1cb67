/*
 * Builds the NwRestApiInfo that tells a REST call where to connect and with which token for the
 * current request. In dev mode it uses the static dev token and issuer, and the request's local
 * host name with port 9090 for both the server and the auth server. Otherwise it reads the session
 * id and issuer from cookies, asks AuthenticationService for the session's token, and takes hosts
 * and ports from ServerPropertyManager. Both paths then add the monitoring host, the monitoring
 * port when it is numeric, and the locale that the interceptor stored on the request.
 */
package com.selnenia.emc.nw.services;

import com.selnenia.emc.nw.model.RestException;
import com.selnenia.emc.nw.utils.LocaleTranslator;
import com.emc.nw.common.util.ServerPropertyManager;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;

import java.util.Locale;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * Rest service layer providing the connection information for REST calls.
 */
@Service
public class RestService {

	Logger logger = LoggerFactory.getLogger(getClass().getName());

	/**
	 * Name of the session cookie; in dev mode this constant string itself is set as the session
	 * id.
	 */
	protected static final String SESSION_ID = "jSessionId";

	protected static final String ISSUER = "issuer";

	protected static final String PORT = "port";

	protected static final String DEFAULT_PORT = "9090";

	@Autowired
	@Qualifier("AuthService")
	AuthenticationService authService;

	@Autowired
	ServerPropertyManager propertyManager;

	/**
	 * Gets the connection information
	 */
	public NwRestApiInfo getConnInfo(HttpServletRequest req) throws RestException {
		NwRestApiInfo connInfo = new NwRestApiInfo();
		String isDevMode = AuthenticationDevModeService.isServerInDevMode();
		Locale userLocale = (Locale)req.getAttribute("userLocale");
		// The message is built before the branch so both port-parsing failures report the same
		// localized text; userLocale is null when the interceptor found no matching locale.
		String errorMessage = LocaleTranslator.getLocale("service.auth.conn.error", null, userLocale);

		logger.debug("isDevMode in RestApi - " + isDevMode);

		/*
		 * In development mode the token and issuer come from the development
		 * mode service and the local host with the default port is used.
		 */
		if ((isDevMode != null) && isDevMode.equals("true")) {
			connInfo.setToken(AuthenticationDevModeService.getToken());
			connInfo.setSessionId(SESSION_ID);
			connInfo.setIssuer(AuthenticationDevModeService.getIssuer());
			connInfo.setHost(req.getLocalName());
			connInfo.setPort(Long.valueOf(DEFAULT_PORT));
			connInfo.setAuthServer(req.getLocalName());
			connInfo.setAuthServerPort(Long.valueOf(DEFAULT_PORT));
		}
		else {
			// getCookieValue throws a 401 RestException when the request carries no cookies, and
			// returns null when there are cookies but none is named jSessionId; that null id is
			// then passed to getTokenOfId.
			String sessionId = getCookieValue(req, SESSION_ID);
			connInfo.setToken(authService.getTokenOfId(req, sessionId));
			connInfo.setSessionId(sessionId);
			connInfo.setIssuer(getCookieValue(req, ISSUER));
			connInfo.setHost(propertyManager.getServerHostname());
			try {
				connInfo.setPort(Long.valueOf(propertyManager.getServerPort()));
			}
			catch (NumberFormatException ne) {
				// A null or non-numeric server port makes Long.valueOf throw, for example "90a0",
				// and that failure is reported as status 401 with the connection error text.
				throw new RestException(errorMessage, 401);
			}
			connInfo.setAuthServer(propertyManager.getAuthcHostname());
			try {
				connInfo.setAuthServerPort(Long.valueOf(propertyManager
						.getAuthcPort()));
			}
			catch (NumberFormatException ne) {
				throw new RestException(errorMessage, 401);
			}
		}
		connInfo.setMonitoringHost(propertyManager.getMonitoringHostName());

		// isDigits is false for null, empty or signed text, so a blank property or "-1" leaves the
		// monitoring port unset instead of throwing.
		if (NumberUtils.isDigits(propertyManager.getMonitoringPort())) {
			connInfo.setMonitoringPort(Long.valueOf(propertyManager
					.getMonitoringPort()));
		}
	  connInfo.setLocaleInfo(userLocale);
		return connInfo;
	}

	/**
	 * Gets the cookie
	 */
	public String getCookieValue(HttpServletRequest request,
			String cookieName) throws RestException {
		Cookie[] cookies = request.getCookies();
		if (cookies == null || cookies.length == 0) {
			Locale userLocale = (Locale)request.getAttribute("userLocale");
			String errorMessage = LocaleTranslator.getLocale("service.auth.conn.error", null, userLocale);
			throw new RestException(errorMessage, 401);
		}
		for (int i = 0; i < cookies.length; i++) {
			Cookie cookie = cookies[i];
			// The first cookie whose name matches exactly, case included, wins; cookieName must
			// not be null. The method returns null when no cookie matches.
			if (cookieName.equals(cookie.getName()))
				return (cookie.getValue());
		}
		return null;
	}
}
