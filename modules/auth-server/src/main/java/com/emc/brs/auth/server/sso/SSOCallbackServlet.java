/*
 * Finishes the SSO login started by LoginServlet. doGet needs the session that LoginServlet
 * filled, parses the provider's callback url through parseSSOAuthResponse, and on a matching state
 * redirects to the stored application host. It adds the code, issuer, this server's name and port,
 * and the context key as query parameters. Once the session is found, each exit invalidates it.
 */
package com.emc.brs.auth.server.sso;

import com.emc.brs.auth.server.exception.SSOClientServiceException;
import com.nimbusds.oauth2.sdk.AuthorizationCode;
import com.nimbusds.oauth2.sdk.AuthorizationResponse;
import com.nimbusds.oauth2.sdk.AuthorizationSuccessResponse;
import com.nimbusds.oauth2.sdk.ParseException;
import com.nimbusds.oauth2.sdk.id.State;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.shibboleth.utilities.java.support.collection.Pair;
import net.shibboleth.utilities.java.support.net.URLBuilder;

public class SSOCallbackServlet extends AbstractSSOServlet{

	private static final long serialVersionUID = -3270125388380025192L;
	private static final Logger log = Logger.getLogger(SSOCallbackServlet.class.getName());
	
	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// The full url with its query is rebuilt because the code and state are parsed from it.
		String requestUrl = request.getRequestURL().toString();
		if (request.getQueryString() != null) {
			requestUrl = requestUrl + "?" + request.getQueryString();
		}
		log.fine("[" + request.getRemoteAddr() + "] Received Request : " + requestUrl);

		// Passing false means a callback without a login session gets 400 instead of an empty new
		// session.
		HttpSession session = request.getSession(false);	
		if(session == null) {
			log.warning("No sso login session!");
			response.sendError(HttpServletResponse.SC_BAD_REQUEST, "invalid request");
			return;
		}
		
		State state = (State)session.getAttribute("state");
		String issuer = (String)session.getAttribute("issuer");
		String appHost = (String)session.getAttribute("apphost");
		String contextKey = (String) session.getAttribute("session_context_key");
		// contextKey is not required, so a login without contextkey still passes this check.
		if (state == null || issuer == null || appHost == null) {
			log.warning("Required parameters are not in session");
			session.invalidate();
			response.sendError(HttpServletResponse.SC_BAD_REQUEST, "State/Issuer/Application host is missing. Invalid request");
			return;
		}

		try {
			AuthorizationCode authCode = parseSSOAuthResponse(requestUrl, state);
			// A success response can carry no authorization code, so null is checked here as well.
			if(authCode == null) {
				throw new SSOClientServiceException(SSOClientServiceException.ErrorCode.BAD_REQUEST,
						"No authorization code found!");
			}
			
			// URLBuilder parses appHost, keeping any query parameters it already has; the new ones
			// are appended after them.
			URLBuilder urlBuilder = new URLBuilder(appHost);
			List<Pair<String, String>> queryParams = urlBuilder.getQueryParams();
			queryParams.add(new Pair<>("authcode", authCode.getValue()));
			queryParams.add(new Pair<>("iss", issuer));
			// The server name and port are those the browser used for this request.
			queryParams.add(new Pair<>("nwserver", request.getServerName()));
			queryParams.add(new Pair<>("nwserverport", String.valueOf(request.getServerPort())));
			queryParams.add(new Pair<>("contextkey", contextKey));
			log.fine("Valid sso callback, proceed with nmc login.");
			response.sendRedirect(urlBuilder.buildURL());			

			// Invalidating removes the stored state, so replaying the same callback fails at the
			// session checks with 400.
			if (session != null) {
				session.invalidate();
			}
		} catch (SSOClientServiceException e) {
			log.log(Level.WARNING, "Invalid authorization response:" + requestUrl, e);
			if (session != null) {
				session.invalidate();
			}
			// BAD_REQUEST becomes 400; any other code becomes 500.
			response.sendError(e.getCode() == SSOClientServiceException.ErrorCode.BAD_REQUEST ? HttpServletResponse.SC_BAD_REQUEST
					: HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		} catch (Throwable t) {
			log.log(Level.WARNING, "Unexpected Server Error!", t);
			if (session != null) {
				session.invalidate();
			}
			// Unexpected failures get 500 without a redirect to the application.
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Returns the code only for a success response whose state equals the stored one. An error
	 * response, a state mismatch or an unparsable url becomes BAD_REQUEST.
	 */
	private AuthorizationCode parseSSOAuthResponse(String callbackUri, State expectedState) throws SSOClientServiceException {
		try {
			// Parse the authentication response 
			AuthorizationResponse response = AuthorizationResponse.parse(new URI(callbackUri));
			if(response.indicatesSuccess()) {
				// The cast holds because indicatesSuccess is true only for a parsed success
				// response.
				AuthorizationSuccessResponse successResponse = (AuthorizationSuccessResponse) response;
				// expectedState is non-null (checked in doGet), so a response without a state does
				// not equal it and is rejected.
				if(expectedState.equals(successResponse.getState()))
					return successResponse.getAuthorizationCode();
				else
					throw new SSOClientServiceException(SSOClientServiceException.ErrorCode.BAD_REQUEST,
							"Tampered SSO authorization response!");
			}
			else
				throw new SSOClientServiceException(SSOClientServiceException.ErrorCode.BAD_REQUEST,
						"SSO authorization failed");
		} catch (ParseException e) {
			// The two parse failures give the same BAD_REQUEST, so the caller cannot tell them
			// apart.
			log.log(Level.WARNING, "Invalid callback uri!", e);
			throw new SSOClientServiceException(SSOClientServiceException.ErrorCode.BAD_REQUEST,
					"Invalid callback uri!", e);
		} catch (URISyntaxException e) {
			log.log(Level.WARNING, "Invalid callback uri!", e);
			throw new SSOClientServiceException(SSOClientServiceException.ErrorCode.BAD_REQUEST,
					"Invalid callback uri!", e);
		}
	}
}
