/*
 * Client for the auth service's configuration API: each method sends exactly one HTTP request
 * through the injected RestTemplate to a URI taken from AuthBusinessPaths. Most methods unwrap the
 * data field of an AuthServiceResponse body; getCertPemText and the delete methods are the
 * exceptions. Collection URIs are used to add and list, and id URIs, filled with an id as a URI
 * variable, are used to modify, delete and fetch one item. LDAP provider configs pass through the
 * coder factory before they are sent. The template and paths are fixed at construction; only the
 * coder factory can be swapped afterwards.
 */
package com.emc.brs.auth.client.service.impl;

import com.emc.brs.auth.common.api.AuthBusinessPaths;
import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.persistence.factory.LdapProviderConfigCoderFactory;
import com.emc.brs.auth.common.persistence.factory.impl.DefaultLdapProviderConfigCoderFactory;
import com.emc.brs.auth.common.persistence.model.AuthOption;
import com.emc.brs.auth.common.persistence.model.AuthOptionContainer;
import com.emc.brs.auth.common.persistence.model.AuthPermission;
import com.emc.brs.auth.common.persistence.model.AuthPermissionContainer;
import com.emc.brs.auth.common.persistence.model.AuthServerInfoContainer;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.Certificate;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfigContainer;
import com.emc.brs.auth.common.persistence.model.Tenant;
import com.emc.brs.auth.common.persistence.model.TenantContainer;
import com.emc.brs.auth.common.persistence.model.VersionContainer;
import com.emc.brs.auth.common.service.BRConfigService;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

/**
 * Holds no per-request state, so every call depends only on its arguments, the shared template and
 * the current coder factory.
 */
public class DefaultBRConfigService implements BRConfigService {

	/**
	 * Source of every endpoint URI; the id variants are used as templates whose placeholder Spring
	 * fills from the extra exchange argument.
	 */
	private final AuthBusinessPaths _authBusinessPaths;
	/**
	 * Single template shared by all methods; any authentication, converters or error handling it
	 * carries apply to every request made here.
	 */
	private final RestTemplate _restTemplate;
	/**
	 * Not final so the setter can replace it; only addConfig and modifyConfig read it.
	 */
	private LdapProviderConfigCoderFactory _ldapProviderConfigCoderFactory;
	
	/**
	 * Starts with DefaultLdapProviderConfigCoderFactory, so configs are encoded even if the setter
	 * is never called.
	 */
	public DefaultBRConfigService(AuthBusinessPaths authBusinessPaths, RestTemplate restTemplate) {
		_authBusinessPaths = authBusinessPaths;
		_restTemplate = restTemplate;
		_ldapProviderConfigCoderFactory = new DefaultLdapProviderConfigCoderFactory(); 
	}
	
	/**
	 * Takes effect for the next addConfig or modifyConfig call; calls already past the encode step
	 * keep the old factory's result.
	 */
	public void setLdapProviderConfigCoderFactory(LdapProviderConfigCoderFactory ldapProviderConfigCoderFactory) {
		_ldapProviderConfigCoderFactory = ldapProviderConfigCoderFactory;
	}
	
	@Override
	public Tenant addTenant(Tenant tenant) {
		// The anonymous subclass keeps the generic argument at runtime, so the body is read as
		// AuthServiceResponse of Tenant rather than a raw map; a plain Class could not express
		// this nested type.
		ParameterizedTypeReference<AuthServiceResponse<Tenant>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<Tenant>>(){};
    	
    	HttpHeaders headers = new HttpHeaders();
    	// Body-carrying requests set this content type explicitly so the template picks a message
    	// converter for it.
    	headers.setContentType(Constants.DEFAULT_MEDIATYPE);
    	HttpEntity<Tenant> entity = new HttpEntity<Tenant>(tenant, headers);
    	
        // POST goes to the collection URI with no URI variables; the server's copy of the new
        // tenant comes back.
        ResponseEntity<AuthServiceResponse<Tenant>> response = _restTemplate.exchange(_authBusinessPaths.getTenantsUri(), HttpMethod.POST, entity, typeRef);
        // Returns the payload inside the wrapper, not the caller's object, so fields the server
        // filled in are only on this result.
        return response.getBody().getData();
	}

	@Override
	public void deleteTenant(Tenant tenant) {
		// Void makes the template discard any response body; the caller learns of failure only
		// through an exception from exchange.
		ParameterizedTypeReference<Void> typeRef = new ParameterizedTypeReference<Void>(){};
		// A null request entity sends no body and no content type; tenant.getId() expands the id
		// URI's placeholder.
		_restTemplate.exchange(_authBusinessPaths.getTenantIdUri(), HttpMethod.DELETE, null, typeRef, tenant.getId());
	}

	@Override
	public Tenant modifyTenant(Tenant tenant) {
		ParameterizedTypeReference<AuthServiceResponse<Tenant>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<Tenant>>(){};
    	
    	HttpHeaders headers = new HttpHeaders();
    	headers.setContentType(Constants.DEFAULT_MEDIATYPE);
    	HttpEntity<Tenant> entity = new HttpEntity<Tenant>(tenant, headers);
    	
        // PUT targets the id URI built from tenant.getId(), so the tenant must already carry the
        // id it is stored under.
        ResponseEntity<AuthServiceResponse<Tenant>> response = _restTemplate.exchange(_authBusinessPaths.getTenantIdUri(), HttpMethod.PUT, entity, typeRef, tenant.getId());
        return response.getBody().getData();
	}

	@Override
	public TenantContainer getTenantList() {
		ParameterizedTypeReference<AuthServiceResponse<TenantContainer>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<TenantContainer>>(){};
		
        // GET with a null entity sends no body; the container returned is whatever list the server
        // wraps in data.
        ResponseEntity<AuthServiceResponse<TenantContainer>> response = _restTemplate.exchange(_authBusinessPaths.getTenantsUri(), HttpMethod.GET, null, typeRef);
        return response.getBody().getData();
	}

	@Override
	public LdapProviderConfig addConfig(LdapProviderConfig config) {
		// The coder factory's result replaces config, so the encoded object, not the caller's, is
		// serialized and sent.
		config = _ldapProviderConfigCoderFactory.buildEncodedLdapProviderConfig(config);
		
		ParameterizedTypeReference<AuthServiceResponse<LdapProviderConfig>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<LdapProviderConfig>>(){};
    	
    	HttpHeaders headers = new HttpHeaders();
    	headers.setContentType(Constants.DEFAULT_MEDIATYPE);
    	HttpEntity<LdapProviderConfig> entity = new HttpEntity<LdapProviderConfig>(config, headers);
    	
        // Same POST-to-collection pattern as tenants, carrying the encoded config.
        ResponseEntity<AuthServiceResponse<LdapProviderConfig>> response = _restTemplate.exchange(_authBusinessPaths.getConfigsUri(), HttpMethod.POST, entity, typeRef);
        return response.getBody().getData();
	}

	@Override
	public void deleteConfig(LdapProviderConfig config) {
		ParameterizedTypeReference<Void> typeRef = new ParameterizedTypeReference<Void>(){};
		// Deletion uses the id only; unlike add and modify, the config is not run through the
		// coder factory.
		_restTemplate.exchange(_authBusinessPaths.getConfigIdUri(), HttpMethod.DELETE, null, typeRef, config.getId());
	}

	@Override
	public LdapProviderConfig modifyConfig(LdapProviderConfig config) {
		// Because config is reassigned here, the id used in the PUT URI below is read from the
		// encoded object the factory returns.
		config = _ldapProviderConfigCoderFactory.buildEncodedLdapProviderConfig(config);
		
		ParameterizedTypeReference<AuthServiceResponse<LdapProviderConfig>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<LdapProviderConfig>>(){};
    	
    	HttpHeaders headers = new HttpHeaders();
    	headers.setContentType(Constants.DEFAULT_MEDIATYPE);
    	HttpEntity<LdapProviderConfig> entity = new HttpEntity<LdapProviderConfig>(config, headers);
    	
        // For example, an encoded config with id 7 is PUT to the config id URI with its
        // placeholder expanded to 7.
        ResponseEntity<AuthServiceResponse<LdapProviderConfig>> response = _restTemplate.exchange(_authBusinessPaths.getConfigIdUri(), HttpMethod.PUT, entity, typeRef, config.getId());
        return response.getBody().getData();
	}

	@Override
	public LdapProviderConfigContainer getConfigList() {
		ParameterizedTypeReference<AuthServiceResponse<LdapProviderConfigContainer>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<LdapProviderConfigContainer>>(){};
		
        ResponseEntity<AuthServiceResponse<LdapProviderConfigContainer>> response = _restTemplate.exchange(_authBusinessPaths.getConfigsUri(), HttpMethod.GET, null, typeRef);
        return response.getBody().getData();
	}

	@Override
	public AuthPermission addPermission(AuthPermission ap) {
		ParameterizedTypeReference<AuthServiceResponse<AuthPermission>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<AuthPermission>>(){};
    	
    	HttpHeaders headers = new HttpHeaders();
    	headers.setContentType(Constants.DEFAULT_MEDIATYPE);
    	HttpEntity<AuthPermission> entity = new HttpEntity<AuthPermission>(ap, headers);
    	
        // Permissions follow the tenant pattern: no encoding step, POST to the collection URI.
        ResponseEntity<AuthServiceResponse<AuthPermission>> response = _restTemplate.exchange(_authBusinessPaths.getPermissionsUri(), HttpMethod.POST, entity, typeRef);
        return response.getBody().getData();
	}

	@Override
	public void deletePermission(AuthPermission ap) {
		ParameterizedTypeReference<Void> typeRef = new ParameterizedTypeReference<Void>(){};
		// ap.getId() is the only part of the permission used; the rest of the object is ignored.
		_restTemplate.exchange(_authBusinessPaths.getPermissionIdUri(), HttpMethod.DELETE, null, typeRef, ap.getId());
	}

	@Override
	public AuthPermission modifyPermission(AuthPermission ap) {
		ParameterizedTypeReference<AuthServiceResponse<AuthPermission>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<AuthPermission>>(){};
    	
    	HttpHeaders headers = new HttpHeaders();
    	headers.setContentType(Constants.DEFAULT_MEDIATYPE);
    	HttpEntity<AuthPermission> entity = new HttpEntity<AuthPermission>(ap, headers);
    	
        // PUT to the permission id URI; the returned permission reflects the server's stored
        // state.
        ResponseEntity<AuthServiceResponse<AuthPermission>> response = _restTemplate.exchange(_authBusinessPaths.getPermissionIdUri(), HttpMethod.PUT, entity, typeRef, ap.getId());
        return response.getBody().getData();
	}

	@Override
	public AuthPermissionContainer getPermissionList() {
		ParameterizedTypeReference<AuthServiceResponse<AuthPermissionContainer>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<AuthPermissionContainer>>(){};
		
        ResponseEntity<AuthServiceResponse<AuthPermissionContainer>> response = _restTemplate.exchange(_authBusinessPaths.getPermissionsUri(), HttpMethod.GET, null, typeRef);
        return response.getBody().getData();
	}

	@Override
	public AuthPermission getPermissionById(long id) {
		ParameterizedTypeReference<AuthServiceResponse<AuthPermission>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<AuthPermission>>(){};
		
        // The primitive long is boxed into the varargs URI variables and expands the id
        // placeholder, e.g. 42 yields the URI for permission 42.
        ResponseEntity<AuthServiceResponse<AuthPermission>> response = _restTemplate.exchange(_authBusinessPaths.getPermissionIdUri(), HttpMethod.GET, null, typeRef, id);
        return response.getBody().getData();
	}

	@Override
	public Tenant getTenantById(long id) {
		ParameterizedTypeReference<AuthServiceResponse<Tenant>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<Tenant>>(){};
		
        // Same lookup as getPermissionById but against the tenant id URI.
        ResponseEntity<AuthServiceResponse<Tenant>> response = _restTemplate.exchange(_authBusinessPaths.getTenantIdUri(), HttpMethod.GET, null, typeRef, id);
        return response.getBody().getData();
	}

	@Override
	public AuthOption addOption(AuthOption option) {
		ParameterizedTypeReference<AuthServiceResponse<AuthOption>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<AuthOption>>(){};
    	
    	HttpHeaders headers = new HttpHeaders();
    	headers.setContentType(Constants.DEFAULT_MEDIATYPE);
    	HttpEntity<AuthOption> entity = new HttpEntity<AuthOption>(option, headers);
    	
        // Options also skip encoding; the option is posted as given.
        ResponseEntity<AuthServiceResponse<AuthOption>> response = _restTemplate.exchange(_authBusinessPaths.getOptionsUri(), HttpMethod.POST, entity, typeRef);
        return response.getBody().getData();
	}

	@Override
	public void deleteOption(AuthOption option) {
		ParameterizedTypeReference<Void> typeRef = new ParameterizedTypeReference<Void>(){};
		_restTemplate.exchange(_authBusinessPaths.getOptionIdUri(), HttpMethod.DELETE, null, typeRef, option.getId());
	}

	@Override
	public AuthOption modifyOption(AuthOption option) {
		ParameterizedTypeReference<AuthServiceResponse<AuthOption>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<AuthOption>>(){};
    	
    	HttpHeaders headers = new HttpHeaders();
    	headers.setContentType(Constants.DEFAULT_MEDIATYPE);
    	HttpEntity<AuthOption> entity = new HttpEntity<AuthOption>(option, headers);
    	
        // PUT to the option id URI using option.getId().
        ResponseEntity<AuthServiceResponse<AuthOption>> response = _restTemplate.exchange(_authBusinessPaths.getOptionIdUri(), HttpMethod.PUT, entity, typeRef, option.getId());
        return response.getBody().getData();
	}

	@Override
	public AuthOptionContainer getOptionList() {
		ParameterizedTypeReference<AuthServiceResponse<AuthOptionContainer>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<AuthOptionContainer>>(){};
        ResponseEntity<AuthServiceResponse<AuthOptionContainer>> response = _restTemplate.exchange(_authBusinessPaths.getOptionsUri(), HttpMethod.GET, null, typeRef);
        return response.getBody().getData();
	}

	@Override
	public AuthOption getOptionById(long id) {
		ParameterizedTypeReference<AuthServiceResponse<AuthOption>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<AuthOption>>(){};
		
        // Fetches one option by the given id through the id URI template.
        ResponseEntity<AuthServiceResponse<AuthOption>> response = _restTemplate.exchange(_authBusinessPaths.getOptionIdUri(), HttpMethod.GET, null, typeRef, id);
        return response.getBody().getData();
	}

	@Override
	public VersionContainer getApiVersionList() {
		ParameterizedTypeReference<AuthServiceResponse<VersionContainer>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<VersionContainer>>(){};
		
        // Version list request; no URI variables or body are sent.
        ResponseEntity<AuthServiceResponse<VersionContainer>> response = _restTemplate.exchange(_authBusinessPaths.getVersionsUri(), HttpMethod.GET, null, typeRef);
        return response.getBody().getData();
	}

	@Override
	public Certificate getCertPem() {
		ParameterizedTypeReference<AuthServiceResponse<Certificate>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<Certificate>>(){};
		
        // The certificate arrives wrapped like the other resources and is unwrapped from data.
        ResponseEntity<AuthServiceResponse<Certificate>> response = _restTemplate.exchange(_authBusinessPaths.getCertificatePemUri(), HttpMethod.GET, null, typeRef);
        return response.getBody().getData();
	}

	@Override
	public String getCertPemText() {
		// A plain String type means the body is returned as text without the AuthServiceResponse
		// wrapper, unlike getCertPem.
		ParameterizedTypeReference<String> typeRef = new ParameterizedTypeReference<String>(){};
		
        ResponseEntity<String> response = _restTemplate.exchange(_authBusinessPaths.getCertificatePemTextUri(), HttpMethod.GET, null, typeRef);
        // The raw body is returned unchanged; with no body, getBody() yields null.
        return response.getBody();
	}

	@Override
	public AuthServerInfoContainer getServerInfoList() {
		ParameterizedTypeReference<AuthServiceResponse<AuthServerInfoContainer>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<AuthServerInfoContainer>>(){};
		
        // Server info list is read through the same wrapper and unwrapped from data.
        ResponseEntity<AuthServiceResponse<AuthServerInfoContainer>> response = _restTemplate.exchange(_authBusinessPaths.getServerInfoUri(), HttpMethod.GET, null, typeRef);
        return response.getBody().getData();
	}
}
