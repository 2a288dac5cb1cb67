/*
 * Client for local-user operations on the auth service. A password change builds its own
 * RestTemplate from the user's current credentials, encodes the new password through a coder
 * factory and POSTs it to the current-user password URI. Looking up a user's base details uses the
 * shared template instead, with the username as a URI variable. The coder factory defaults at
 * construction and can be replaced through the setter.
 */
package com.emc.brs.auth.client.service.impl;

import com.emc.brs.auth.client.template.RestTemplateFactory;
import com.emc.brs.auth.common.api.AuthBusinessPaths;
import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.persistence.factory.AuthUserUpdatePasswordOpCoderFactory;
import com.emc.brs.auth.common.persistence.factory.impl.DefaultAuthUserUpdatePasswordOpCoderFactory;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.AuthUserBaseDetails;
import com.emc.brs.auth.common.persistence.model.AuthUserOpResult;
import com.emc.brs.auth.common.persistence.model.AuthUserUpdatePasswordOp;
import com.emc.brs.auth.common.service.BRLocalUserOpService;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public class DefaultBRLocalUserOpService implements BRLocalUserOpService {
	private final AuthBusinessPaths _authBusinessPaths;
	private final RestTemplate _restTemplate;
	/**
	 * Produces per-call templates bound to specific credentials; only updateLocalUserPassword uses
	 * it.
	 */
	private final RestTemplateFactory _restTemplateFactory;
	/**
	 * Not final so the setter can swap it; read on every password update.
	 */
	private AuthUserUpdatePasswordOpCoderFactory _authUserUpdatePasswordOpCoderFactory;
	
	public DefaultBRLocalUserOpService(AuthBusinessPaths authBusinessPaths, RestTemplate restTemplate, RestTemplateFactory restTemplateFactory) { 
		_authBusinessPaths = authBusinessPaths;
		_restTemplate = restTemplate;
		_restTemplateFactory = restTemplateFactory;
		_authUserUpdatePasswordOpCoderFactory = new DefaultAuthUserUpdatePasswordOpCoderFactory();
	}
	
	public void setAuthUserUpdatePasswordOpCoderFactory(AuthUserUpdatePasswordOpCoderFactory authUserUpdatePasswordOpCoderFactory) {
		_authUserUpdatePasswordOpCoderFactory = authUserUpdatePasswordOpCoderFactory;
	}
	
	@Override
	public AuthUserOpResult updateLocalUserPassword(String username, String password, String newPassword) {
		String tenant = "";
		String domain = "";
		// Tenant and domain are passed as the empty strings above together with the caller's
		// username and old password, so this request runs with the user's own credentials rather
		// than the shared template's.
		RestTemplate restTemplate = _restTemplateFactory.getRestTemplate(tenant, domain, username, password);
		
		AuthUserUpdatePasswordOp authUserUpdatePasswordOp = new AuthUserUpdatePasswordOp(newPassword);
		// Only the new password is wrapped and encoded; the old password reaches the server only
		// through the factory-built template, not the body.
		authUserUpdatePasswordOp = _authUserUpdatePasswordOpCoderFactory.buildEncodedAuthUserUpdatePasswordOp(authUserUpdatePasswordOp);

		ParameterizedTypeReference<AuthServiceResponse<AuthUserOpResult>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<AuthUserOpResult>>(){};
    	
    	HttpHeaders headers = new HttpHeaders();
    	headers.setContentType(Constants.DEFAULT_MEDIATYPE);
    	HttpEntity<AuthUserUpdatePasswordOp> entity = new HttpEntity<AuthUserUpdatePasswordOp>(authUserUpdatePasswordOp, headers);
        // Uses the local restTemplate, not _restTemplate; the URI takes no variables, so which
        // user is changed depends on the credentials the factory applied.
        ResponseEntity<AuthServiceResponse<AuthUserOpResult>> response = restTemplate.exchange(_authBusinessPaths.getLocalCurrentUserUpdatePasswordUri(), HttpMethod.POST, entity, typeRef);
        return response.getBody().getData();
	}
	
	@Override
	public AuthUserBaseDetails getLocalUserBaseDetailsByUserName(String username) {
		ParameterizedTypeReference<AuthServiceResponse<AuthUserBaseDetails>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<AuthUserBaseDetails>>(){};
		
        // The username fills the URI placeholder, so Spring percent-encodes characters that are
        // not allowed in a URI.
        ResponseEntity<AuthServiceResponse<AuthUserBaseDetails>> response = _restTemplate.exchange(_authBusinessPaths.getLocalUserBaseDetailsByUserNameUri(), HttpMethod.GET, null, typeRef, username);
        return response.getBody().getData();
	}
}
