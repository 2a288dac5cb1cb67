package com.emc.brs.auth.client.template.impl;

import com.emc.brs.auth.client.template.RestTemplateFactory;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

/**
 * RestTemplateFactory implementation.
 * <br><br>
 * Current implementation is based on the {@link HttpComponentsClientHttpRequestFactory} which by default uses the {@linkplain PoolingHttpClientConnectionManager}
 * to provide poolingConnectionManager
 * 
 */
public class DefaultRestTemplateFactory implements RestTemplateFactory {
	
	/*
	 * (non-Javadoc)
	 * @see com.emc.brs.auth.client.template.RestTemplateFactory#getRestTemplate(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 * @return The method returns {@link RestTemplate}
	 */
	@Override
	public RestTemplate getRestTemplate(String tenant, String domain, String username, String password)  {		
		// prepare RestTemplate
		RestTemplate restTemplate = new RestTemplate(createSecureTransport());

		// preparing and injecting default (BR) interceptors ...
		List<ClientHttpRequestInterceptor> interceptors = new ArrayList<ClientHttpRequestInterceptor>();
	    interceptors.add(createDefaultRequestInterceptor(tenant, domain, username, password));
	    restTemplate.setInterceptors(interceptors);
	    
	    // injecting default (AuthService) error handler ...
		restTemplate.setErrorHandler(new DefaultBRResponseErrorHandler());

		return restTemplate;
	}	
	
	/**
	 * Creates a new {@linkplain ClientHttpRequestFactory} implementation that uses by default the
	 * {@linkplain PoolingHttpClientConnectionManager}.
	 * 
	 * @return ClientHttpRequestFactory
	 */
	protected ClientHttpRequestFactory createSecureTransport() {		
		// return factory
		return new HttpComponentsClientHttpRequestFactory();
	}
	
	/**
	 * Creates a new {@linkplain ClientHttpRequestInterceptor} implementation (intercepts request to perform the specified operations prior to be fired).
	 * 
	 * @param tenant
	 * @param domain
	 * @param username
	 * @param password
	 * 
	 * @return ClientHttpRequestInterceptor
	 */
	protected ClientHttpRequestInterceptor createDefaultRequestInterceptor(String tenant, String domain, String username, String password) {
		return new DefaultBRClientHttpRequestInterceptor(tenant, domain, username, password);
	}
}
