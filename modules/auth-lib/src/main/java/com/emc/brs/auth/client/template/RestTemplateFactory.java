package com.emc.brs.auth.client.template;

import org.springframework.web.client.RestTemplate;

/**
 * This interface allows to get customized
 * Spring {@link org.springframework.web.client.RestTemplate} instances pre-configured
 * with Auth-service REST access needs. 
 * 
 * RestTemplateFactory provides a consistent behavior of RestTemplate instances 
 * across auth-system and external applications (auth-client applications).
 * 
 */
public interface RestTemplateFactory {

    /**
     * Creates and returns a new
     * {@linkplain org.springframework.web.client.RestTemplate RestTemplate} with preconfigured parameters
     * 
     * @param tenant tenant id for request header - usually from tenant cookie
     * @param domain domain id for request header - usually from domain cookie
     * @param username username to be used for pre-authentication
     * @param password password to be used for pre-authentication
     * @return RestTemplate configured with preconfigured parameters
     */
    public RestTemplate getRestTemplate(String tenant, String domain, String username, String password);

}
