package com.emc.brs.auth.client.template.impl;

import java.io.IOException;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.security.crypto.codec.Base64;

/**
 * This class intercepts outbound
 * auth-service client http request and performs necessary operations
 * prior to firing of the request.<br>
 * Inspects and adds tenant and domain to the
 * http request headers followed by user credentials adaptation as specified
 * in RFC2617 Basic HTTP authentication
 */
public class DefaultBRClientHttpRequestInterceptor implements ClientHttpRequestInterceptor {

    private final String _tenant;
    private final String _domain;
    private final String _username;
    private final String _password;

    /**
     * Creates DefaultBRClientHttpRequestInterceptor instance
     * priming it with series of parameters (tenant, domain, credentials).
     * 
     * @param tenant
     * @param domain
     * @param username
     * @param password
     */
    public DefaultBRClientHttpRequestInterceptor(String tenant, String domain,
            String username, String password) {
        _tenant = tenant;
        _domain = domain;
        _username = username;
        _password = password;
    }

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body,
                    ClientHttpRequestExecution execution) throws IOException {

        // get headers functional interface
        HttpHeaders headers = request.getHeaders();

        /*
         * adding tenant and domain headers if exist ...
         */
        if (_tenant != null) {
            // adding tenant
            headers.add("tenant", _tenant);
        }

        if (_domain != null) {
            // adding domain
            headers.add("domain", _domain);
        }

        /*
         * adapting basic authentication ...
         */
        // constructing the string for user authentication
        String authorisation = _username + ":" + _password;

        // encoding the authen string with Base64
        byte[] encodedAuthorisation = Base64.encode(authorisation.getBytes("UTF-8"));

        // adding the basic authentication header to the http request
        headers.add("Authorization", "Basic " + new String(encodedAuthorisation, "UTF-8"));

        // finally, execute the request !!!
        return execution.execute(request, body);
    }
}
