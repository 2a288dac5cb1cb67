/*
 * Holds one user's client-side session: setServer fixes the auth server's business paths, login
 * gets a credentialed REST template from the factory and exchanges it for an access token, and
 * logout drops both. The service getter builds a service from whatever paths and template are
 * current, so the order is setServer, then login, then getting services. Subclasses read the
 * protected paths and template fields directly.
 */
package com.emc.brs.auth.client.api.impl;

import com.emc.brs.auth.client.api.BRSecurityContext;
import com.emc.brs.auth.client.api.BRSecurityToken;
import com.emc.brs.auth.client.service.impl.DefaultBRLocalUserOpService;
import com.emc.brs.auth.client.template.RestTemplateFactory;
import com.emc.brs.auth.common.api.AuthBusinessPaths;
import com.emc.brs.auth.common.api.impl.DefaultAuthBusinessPaths;
import com.emc.brs.auth.common.api.impl.DefaultAuthServer;
import com.emc.brs.auth.common.persistence.model.AccessToken;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.service.BRLocalUserOpService;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public class DefaultBRSecurityContext implements BRSecurityContext {

    protected AuthBusinessPaths _authBusinessPaths = null;

    private RestTemplateFactory _restTemplateFactory = null;

    protected RestTemplate _restTemplate = null;

    private BRSecurityToken _token = null;

    public DefaultBRSecurityContext(RestTemplateFactory restTemplateFactory) {
        this._restTemplateFactory = restTemplateFactory;
    }

    @Override
    public void setServer(String protocol, String host, int port) {
        // Must be called before login, since login reads the authentication URI from these paths.
        _authBusinessPaths = new DefaultAuthBusinessPaths(new DefaultAuthServer(protocol, host, port));
    }

    @Override
    public void login(String tenant, String domain, String userName, String password) {
        // Clears the previous token and template first, so if the request below throws, the
        // context is left logged out, not holding the old session.
        logout();
        // The factory gets the credentials here; the POST below sends no body, so the template is
        // what authenticates the request.
        this._restTemplate = _restTemplateFactory.getRestTemplate(tenant, domain, userName, password);

        ParameterizedTypeReference<AuthServiceResponse<AccessToken>> typeRef =
                new ParameterizedTypeReference<AuthServiceResponse<AccessToken>>() {
                };

        ResponseEntity<AuthServiceResponse<AccessToken>> response = this._restTemplate.exchange(
                _authBusinessPaths.getAuthenticationUri(), HttpMethod.POST, null, typeRef);

        // A response whose data is null makes the token constructor throw TokenCreationException,
        // and the context stays without a token.
        this._token = new DefaultBRSecurityToken(response.getBody().getData());
    }

    @Override
    public void logout() {
        // Services built before this call keep the template they were given.
        this._token = null;
        this._restTemplate = null;
    }

    @Override
    public BRSecurityToken getCurrentToken() {
        return this._token;
    }

    @Override
    public BRLocalUserOpService getBRLocalUserOpService() {
        // Also passes the factory, unlike the admin services, alongside the current paths and
        // template.
        return new DefaultBRLocalUserOpService(_authBusinessPaths, _restTemplate, _restTemplateFactory);
    }

}
