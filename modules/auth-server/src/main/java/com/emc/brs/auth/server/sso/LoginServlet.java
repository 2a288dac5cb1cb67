/*
 * Starts an OIDC login. doGet reads an issuer and an application url (nmc or nui) from the query
 * and keeps the url only if registeredRedirect finds it among the registered SSO clients. With an
 * issuer, it builds an authorization-code request through constructSSOAuthReq and sends the
 * browser to the provider's endpoint. It stores issuer, app host, state and context key in the
 * HTTP session, and SSOCallbackServlet later reads these back. Without an issuer it falls back to
 * the checked url, and on errors it redirects there or sends an error status.
 */
package com.emc.brs.auth.server.sso;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.SSOClient;
import com.emc.brs.auth.server.config.ApplicationContextProvider;
import com.emc.brs.auth.server.dataaccess.SSOClientDao;
import com.emc.brs.auth.server.exception.SSOClientServiceException;
import com.nimbusds.oauth2.sdk.AuthorizationRequest;
import com.nimbusds.oauth2.sdk.ResponseType;
import com.nimbusds.oauth2.sdk.Scope;
import com.nimbusds.oauth2.sdk.id.ClientID;
import com.nimbusds.oauth2.sdk.id.State;
import com.nimbusds.oauth2.sdk.util.JSONObjectUtils;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.IOException;
import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.minidev.json.JSONObject;

import org.springframework.stereotype.Component;

@Component
public class LoginServlet extends AbstractSSOServlet {
	private static final long serialVersionUID = 2985565283503787010L;
	
	private static final Logger log = Logger.getLogger(LoginServlet.class.getName());

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		HttpSession session = null;
		String redirectURL = null;
		String authorizationUrl = null;

		// The rebuilt url, with its query string, is used only in log lines.
		String requestUrl = req.getRequestURL().toString();
		if (req.getQueryString() != null) {
			requestUrl = requestUrl + "?" + req.getQueryString();
		}
		String requestInfo = "[" + req.getRemoteAddr() + "] ";
		
		try {
			log.fine(requestInfo + "Received Request : " + requestUrl);
			String issuer = req.getParameter("iss");
			String nmcUrl = req.getParameter("nmc");
			String nuiUrl = req.getParameter("nui");
			// contextkey is not checked; it is only stored in the session, and the callback
			// appends it to the application redirect.
			String contextKey = req.getParameter("contextkey");			

			// only back to an application a registered SSO client names as its redirect
			redirectURL = nmcUrl != null ? registeredRedirect(nmcUrl, "application_redirect")
					: registeredRedirect(nuiUrl, "web_redirect");

			// An issuer takes precedence even when nmc or nui fails the check, because the
			// application host then comes from the client's metadata and not from the query.
			if (issuer != null && !issuer.isEmpty()) {
				AuthServiceResponse<SSOClient> ssoClient = ssoService.getSSOClientByIssuer(issuer);
				if (ssoClient == null || ssoClient.getData() == null
						|| ssoClient.getData().getClientMetadata().getRedirectionURIs() == null) {
					throw new SSOClientServiceException(SSOClientServiceException.ErrorCode.BAD_REQUEST,
							"SSO Client information not found!");	
				}

				// Only the first registered redirection URI is used. An empty set makes next()
				// throw NoSuchElementException, which lands in the Throwable branch.
				URI redirectURI = ssoClient.getData().getClientMetadata().getRedirectionURIs().iterator().next();
				AuthorizationRequest authorizationReq = constructSSOAuthReq(ssoClient.getData(), redirectURI);
				if (authorizationReq == null || authorizationReq.toURI() == null) {
					throw new SSOClientServiceException(SSOClientServiceException.ErrorCode.BAD_REQUEST,
							"Authorization url is empty");
				}
				authorizationUrl = authorizationReq.toURI().toString();
				
				log.info(requestInfo + "Valid SSO request, redirecting to Idp authorization endpoint - "
						+ authorizationUrl);
				// Store session info
				session = req.getSession(true);
				session.setAttribute("issuer", ssoClient.getData().getIssuer());
				// The client's custom "data" object holds the application_redirect and
				// web_redirect urls that are also matched by registeredRedirect.
				JSONObject customField = (JSONObject) ssoClient.getData().getClientMetadata().getCustomField("data");
				String appHost;
				// As in the redirect check, nmc wins when both nmc and nui are given.
				if (nmcUrl != null) {
					appHost = JSONObjectUtils.getString(customField, "application_redirect");
				} else {
					appHost  = JSONObjectUtils.getString(customField, "web_redirect");
				}
				session.setAttribute("apphost", appHost);
				// The random State from constructSSOAuthReq; the callback rejects any response
				// whose state differs from this one.
				session.setAttribute("state", authorizationReq.getState());
				session.setAttribute("session_context_key", contextKey);
			} else if (redirectURL == null || redirectURL.isEmpty()) {
				log.log(Level.WARNING, requestInfo + "Issuer and Application redirect URL's are missing.");
				throw new SSOClientServiceException(SSOClientServiceException.ErrorCode.BAD_REQUEST,
						"Issuer and Application redirect URL's are missing.");
			} else {
				log.log(Level.WARNING, requestInfo + "Issuer is missing. Redirecting to " + redirectURL);
				authorizationUrl = redirectURL;
			}
			resp.sendRedirect(authorizationUrl);

		} catch (SSOClientServiceException e) {
			log.log(Level.WARNING, requestInfo + "Failed to construct the SSO authorization request - " + e.getMessage(), e);

			// Example: an unknown iss together with an nmc url that matches a client sends the
			// user back to that url and not to an error page.
			if (redirectURL != null && !redirectURL.isEmpty()) {
				log.log(Level.WARNING, requestInfo + "Encountered error in OIDC server. Redirecting to " + redirectURL);
				resp.sendRedirect(redirectURL);
			} else {
				// BAD_REQUEST becomes 400; CONFIG_ERROR from constructSSOAuthReq becomes 500.
				resp.sendError(e.getCode() == SSOClientServiceException.ErrorCode.BAD_REQUEST ? HttpServletResponse.SC_BAD_REQUEST
						: HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		} catch (Throwable t) {
			log.log(Level.WARNING, requestInfo + "Internal Server Error. Redirecting to " + redirectURL, t);

			// The session is non-null only if the failure came after getSession, for example while
			// reading the custom field or during sendRedirect.
			if (session != null) {
				session.invalidate();
			}

			if (redirectURL != null && !redirectURL.isEmpty()) {
				log.log(Level.WARNING, requestInfo + "Encountered error in OIDC server. Redirecting to " + redirectURL);
				resp.sendRedirect(redirectURL);
			} else {
				// This also covers failures inside registeredRedirect, such as a DAO error, before
				// redirectURL is assigned.
				resp.sendError(400, "Redirect url is missing");
			}
		}
	}

	/**
	 * Returns the url when its scheme, host and port are those of the redirect of that kind of a
	 * registered SSO client, else null.
	 */
	private static String registeredRedirect(String url, String kind) {
		// A missing parameter returns at once without loading any clients.
		if (url == null) {
			return null;
		}
		// If the static context is null, this throws a NullPointerException, which reaches doGet's
		// Throwable branch.
		SSOClientDao ssoClientDao = ApplicationContextProvider.getApplicationContext().getBean(SSOClientDao.class);
		for (SSOClient client : ssoClientDao.getAllSSOClients().getSSOclientList()) {
			try {
				// A url that is not a valid URI fails here for every client, so the result is
				// null.
				URI target = new URI(url);
				URI app = new URI(JSONObjectUtils.getString((JSONObject) client.getClientMetadata().getCustomField("data"), kind));
				if (target.getHost() != null && target.getHost().equalsIgnoreCase(app.getHost())
						&& target.getPort() == app.getPort() && app.getScheme().equalsIgnoreCase(target.getScheme())) {
					return url;
				}
			} catch (Exception e) {
				// a client without such a redirect, or a url that is no URI
			}
		}
		// No client matched, which includes an empty client list.
		return null;
	}

	/**
	 * Builds a code-flow request from the client's provider metadata and registration. A missing
	 * endpoint or client ID throws CONFIG_ERROR, which doGet turns into a 500 or a redirect.
	 */
	public AuthorizationRequest constructSSOAuthReq(SSOClient clientMetadata, URI redirectUrl) throws SSOClientServiceException {
		log.fine("Constructing SSO Authorization request for issuer:" + clientMetadata.getIssuer()
				+ ",redirectUrl:" + redirectUrl);
		URI authorizationUri = clientMetadata.getOidcProviderMetadata().getAuthorizationEndpointURI();
		if (authorizationUri == null) {
			throw new SSOClientServiceException(SSOClientServiceException.ErrorCode.CONFIG_ERROR,
					"Can't construct SSO Authorization request because Authorization Endpoint URI is empty!");
		}

		ClientID clientID = clientMetadata.getClientInformation().getID();
		if (clientID == null) {
			throw new SSOClientServiceException(SSOClientServiceException.ErrorCode.CONFIG_ERROR,
					"Can't construct SSO Authorization request because client ID is empty!");
		}

		// The scopes are fixed and do not depend on the client.
		Scope scope = new Scope("openid", "profile");
		// Random state for pairing the response to the request
		State state = new State();

		// Build the request
		return new AuthorizationRequest.Builder(
				new ResponseType(ResponseType.Value.CODE), clientID).scope(scope).state(state)
						.redirectionURI(redirectUrl).endpointURI(authorizationUri).build();
	}
}
