/*
 * Each method makes one RestTemplate exchange against a URI template taken from AuthBusinessPaths
 * and fills that template's variables from its arguments in order. Every method except the two
 * deletes returns the data field of the AuthServiceResponse envelope. Writes send the model object
 * as the body with the shared default content type, while reads, deletes and the unlock call send
 * no body at all. Users pass through the coder factory before POST or PUT; groups and account
 * options go out as given. Apart from the three collaborators set in the constructor, the instance
 * keeps no state between calls.
 */
package com.emc.brs.auth.client.service.impl;

import com.emc.brs.auth.common.api.AuthBusinessPaths;
import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.persistence.factory.AuthUserCoderFactory;
import com.emc.brs.auth.common.persistence.factory.impl.DefaultAuthUserCoderFactory;
import com.emc.brs.auth.common.persistence.model.AuthGroup;
import com.emc.brs.auth.common.persistence.model.AuthGroupContainer;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.emc.brs.auth.common.persistence.model.AuthUserAccountOption;
import com.emc.brs.auth.common.persistence.model.AuthUserAccountOptionContainer;
import com.emc.brs.auth.common.persistence.model.AuthUserContainer;
import com.emc.brs.auth.common.persistence.model.LdapGroupContainer;
import com.emc.brs.auth.common.persistence.model.LdapGroupDetails;
import com.emc.brs.auth.common.persistence.model.LdapUserContainer;
import com.emc.brs.auth.common.persistence.model.LdapUserDetails;
import com.emc.brs.auth.common.service.BRAdminUserService;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

/**
 * Administers the users, groups and user account options of the authentication service, and
 * queries its LDAP directories, through the service's REST API.
 */
public class DefaultBRAdminUserService implements BRAdminUserService {

	/**
	 * Holds the URI template for each endpoint used here; each method picks one and supplies its
	 * placeholders by position.
	 */
	private final AuthBusinessPaths _authBusinessPaths;
	/**
	 * Injected client that performs every exchange, so message conversion and error handling
	 * follow however the caller configured it.
	 */
	private final RestTemplate _restTemplate;
	/**
	 * Always a DefaultAuthUserCoderFactory created in the constructor; only addUser and modifyUser
	 * use it, on the user before it is sent.
	 */
	private AuthUserCoderFactory _authUserCoderFactory;
	
	public DefaultBRAdminUserService(AuthBusinessPaths authBusinessPaths, RestTemplate restTemplate) {
		_authBusinessPaths = authBusinessPaths;
		_restTemplate = restTemplate;
		_authUserCoderFactory = new DefaultAuthUserCoderFactory();
	}

	@Override
	public AuthUser addUser(AuthUser userAdd) {
		// The parameter is replaced by the factory's result, so the body sent is whatever
		// buildEncodedAuthUser returns rather than the argument as passed in.
		userAdd = _authUserCoderFactory.buildEncodedAuthUser(userAdd);

		// The anonymous subclass keeps the generic type at run time, so the envelope's data field
		// is bound to AuthUser instead of an untyped value.
		ParameterizedTypeReference<AuthServiceResponse<AuthUser>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<AuthUser>>(){};
    	
    	HttpHeaders headers = new HttpHeaders();
    	// Sets the body's content type to the shared default media type; every method here that
    	// sends a body repeats this header setup.
    	headers.setContentType(Constants.DEFAULT_MEDIATYPE);
    	HttpEntity<AuthUser> entity = new HttpEntity<AuthUser>(userAdd, headers);
    	
        // POST to the users collection URI, which is given no template variables.
        ResponseEntity<AuthServiceResponse<AuthUser>> response = _restTemplate.exchange(_authBusinessPaths.getUsersUri(), HttpMethod.POST, entity, typeRef);
        // Returns the user as the service sent it back inside the envelope, not the local object
        // that was posted.
        return response.getBody().getData();
	}

	@Override
	public void deleteUser(AuthUser userDelete) {
		// The Void type reference discards any response body, so the method returns nothing.
		ParameterizedTypeReference<Void> typeRef = new ParameterizedTypeReference<Void>(){};
		// With no request entity there is no body or content type; the user's id is the only
		// template variable supplied.
		_restTemplate.exchange(_authBusinessPaths.getUserIdUri(), HttpMethod.DELETE, null, typeRef, userDelete.getId());
	}

	@Override
	public AuthUser modifyUser(AuthUser userModify) {
		// Encoded as in addUser; the id used in the URI below is read from the encoded object, so
		// the encoder has to keep it.
		userModify = _authUserCoderFactory.buildEncodedAuthUser(userModify);

		ParameterizedTypeReference<AuthServiceResponse<AuthUser>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<AuthUser>>(){};
    	
    	HttpHeaders headers = new HttpHeaders();
    	headers.setContentType(Constants.DEFAULT_MEDIATYPE);
    	HttpEntity<AuthUser> entity = new HttpEntity<AuthUser>(userModify, headers);
    	
        // PUT to the user id URI, with the full encoded user as the body.
        ResponseEntity<AuthServiceResponse<AuthUser>> response = _restTemplate.exchange(_authBusinessPaths.getUserIdUri(), HttpMethod.PUT, entity, typeRef, userModify.getId());
        return response.getBody().getData();
	}

	@Override
	public AuthUserContainer getUserList() {
		ParameterizedTypeReference<AuthServiceResponse<AuthUserContainer>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<AuthUserContainer>>(){};
		
        // GET with no entity; the whole user list comes back in one container.
        ResponseEntity<AuthServiceResponse<AuthUserContainer>> response = _restTemplate.exchange(_authBusinessPaths.getUsersUri(), HttpMethod.GET, null, typeRef);
        return response.getBody().getData();
	}

	@Override
	public AuthGroup addGroup(AuthGroup groupAdd) {
		// Unlike users, groups get no encoding step and are sent exactly as passed.
		ParameterizedTypeReference<AuthServiceResponse<AuthGroup>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<AuthGroup>>(){};
    	
    	HttpHeaders headers = new HttpHeaders();
    	headers.setContentType(Constants.DEFAULT_MEDIATYPE);
    	HttpEntity<AuthGroup> entity = new HttpEntity<AuthGroup>(groupAdd, headers);
    	
        ResponseEntity<AuthServiceResponse<AuthGroup>> response = _restTemplate.exchange(_authBusinessPaths.getGroupsUri(), HttpMethod.POST, entity, typeRef);
        return response.getBody().getData();
	}

	@Override
	public void deleteGroup(AuthGroup groupDelete) {
		ParameterizedTypeReference<Void> typeRef = new ParameterizedTypeReference<Void>(){};
		// Same pattern as deleteUser, with the group id as the only template variable.
		_restTemplate.exchange(_authBusinessPaths.getGroupIdUri(), HttpMethod.DELETE, null, typeRef, groupDelete.getId());
	}

	@Override
	public AuthGroup modifyGroup(AuthGroup groupModify) {
		ParameterizedTypeReference<AuthServiceResponse<AuthGroup>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<AuthGroup>>(){};
    	
    	HttpHeaders headers = new HttpHeaders();
    	headers.setContentType(Constants.DEFAULT_MEDIATYPE);
    	HttpEntity<AuthGroup> entity = new HttpEntity<AuthGroup>(groupModify, headers);
    	
        // The group id placeholder is filled from the same object that forms the body.
        ResponseEntity<AuthServiceResponse<AuthGroup>> response = _restTemplate.exchange(_authBusinessPaths.getGroupIdUri(), HttpMethod.PUT, entity, typeRef, groupModify.getId());
        return response.getBody().getData();
	}

	@Override
	public AuthGroupContainer getGroupList() {
		ParameterizedTypeReference<AuthServiceResponse<AuthGroupContainer>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<AuthGroupContainer>>(){};
		
        ResponseEntity<AuthServiceResponse<AuthGroupContainer>> response = _restTemplate.exchange(_authBusinessPaths.getGroupsUri(), HttpMethod.GET, null, typeRef);
        return response.getBody().getData();
	}

	@Override
	public LdapUserContainer getLdapUserList(String tenant, String domain) {
		ParameterizedTypeReference<AuthServiceResponse<LdapUserContainer>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<LdapUserContainer>>(){};
		
        // Tenant then domain fill the template variables by position, so their order must match
        // the placeholders of the LDAP users template.
        ResponseEntity<AuthServiceResponse<LdapUserContainer>> response = _restTemplate.exchange(_authBusinessPaths.getLdapUsersUri(), HttpMethod.GET, null, typeRef, tenant, domain);
        return response.getBody().getData();
	}

	@Override
	public LdapGroupContainer getLdapGroupList(String tenant, String domain) {
		ParameterizedTypeReference<AuthServiceResponse<LdapGroupContainer>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<LdapGroupContainer>>(){};
		
        ResponseEntity<AuthServiceResponse<LdapGroupContainer>> response = _restTemplate.exchange(_authBusinessPaths.getLdapGroupsUri(), HttpMethod.GET, null, typeRef, tenant, domain);
        return response.getBody().getData();
	}

	@Override
	public LdapUserDetails getLdapGroupListForUser(String tenant, String domain, String username) {
		ParameterizedTypeReference<AuthServiceResponse<LdapUserDetails>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<LdapUserDetails>>(){};
		
        // Three positional variables, tenant, domain and user name, in that order; the result is
        // one LdapUserDetails for the named user.
        ResponseEntity<AuthServiceResponse<LdapUserDetails>> response = _restTemplate.exchange(_authBusinessPaths.getLdapUserIdUri(), HttpMethod.GET, null, typeRef, tenant, domain, username);
        return response.getBody().getData();
	}

	@Override
	public LdapGroupDetails getLdapUserListForGroup(String tenant, String domain, String groupname) {
		ParameterizedTypeReference<AuthServiceResponse<LdapGroupDetails>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<LdapGroupDetails>>(){};
		
        // Same shape as the user lookup, with the group name as the third variable and one
        // LdapGroupDetails returned.
        ResponseEntity<AuthServiceResponse<LdapGroupDetails>> response = _restTemplate.exchange(_authBusinessPaths.getLdapGroupIdUri(), HttpMethod.GET, null, typeRef, tenant, domain, groupname);
        return response.getBody().getData();
	}

	@Override
	public AuthUserAccountOption getUserAccountOptionById(long id) {
		ParameterizedTypeReference<AuthServiceResponse<AuthUserAccountOption>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<AuthUserAccountOption>>(){};
		
        // The long id is the sole template variable of the account option id URI.
        ResponseEntity<AuthServiceResponse<AuthUserAccountOption>> response = _restTemplate.exchange(_authBusinessPaths.getUserAccountOptionIdUri(), HttpMethod.GET, null, typeRef, id);
        return response.getBody().getData();
	}

	@Override
	public AuthUserAccountOption getUserAccountOptionByUserId(long id) {
		ParameterizedTypeReference<AuthServiceResponse<AuthUserAccountOption>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<AuthUserAccountOption>>(){};
		
        // The same long goes into a different template than in getUserAccountOptionById, so the
        // two methods differ only in which URI the id fills.
        ResponseEntity<AuthServiceResponse<AuthUserAccountOption>> response = _restTemplate.exchange(_authBusinessPaths.getUserAccountOptionUserIdUri(), HttpMethod.GET, null, typeRef, id);
        return response.getBody().getData();
	}

	@Override
	public AuthUserAccountOption modifyUserAccountOptionById(long id, AuthUserAccountOption userAccountOptionModify) {
		ParameterizedTypeReference<AuthServiceResponse<AuthUserAccountOption>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<AuthUserAccountOption>>(){};
    	
    	HttpHeaders headers = new HttpHeaders();
    	headers.setContentType(Constants.DEFAULT_MEDIATYPE);
    	HttpEntity<AuthUserAccountOption> entity = new HttpEntity<AuthUserAccountOption>(userAccountOptionModify, headers);
    	
        // PUT to the option id URI with the option as the body; the id in the path comes from the
        // argument, not from the option object.
        ResponseEntity<AuthServiceResponse<AuthUserAccountOption>> response = _restTemplate.exchange(_authBusinessPaths.getUserAccountOptionIdUri(), HttpMethod.PUT, entity, typeRef, id);
        return response.getBody().getData();
	}

	@Override
	public AuthUserAccountOption modifyUserAccountOptionByUserId(long id, AuthUserAccountOption userAccountOptionModify) {
		ParameterizedTypeReference<AuthServiceResponse<AuthUserAccountOption>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<AuthUserAccountOption>>(){};
    	
    	HttpHeaders headers = new HttpHeaders();
    	headers.setContentType(Constants.DEFAULT_MEDIATYPE);
    	HttpEntity<AuthUserAccountOption> entity = new HttpEntity<AuthUserAccountOption>(userAccountOptionModify, headers);
    	
        // As above but against the user id template; again the path id is the argument,
        // independent of any id inside the body.
        ResponseEntity<AuthServiceResponse<AuthUserAccountOption>> response = _restTemplate.exchange(_authBusinessPaths.getUserAccountOptionUserIdUri(), HttpMethod.PUT, entity, typeRef, id);
        return response.getBody().getData();
	}

	@Override
	public AuthUserAccountOptionContainer getUserAccountOptionList() {
		ParameterizedTypeReference<AuthServiceResponse<AuthUserAccountOptionContainer>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<AuthUserAccountOptionContainer>>(){};
		
        // GET of all account options, with no variables and no body.
        ResponseEntity<AuthServiceResponse<AuthUserAccountOptionContainer>> response = _restTemplate.exchange(_authBusinessPaths.getUserAccountOptionsUri(), HttpMethod.GET, null, typeRef);
        return response.getBody().getData();
	}

	@Override
	public AuthUserAccountOption resetLoginFailureAttemptsByUsername(String username) {
		ParameterizedTypeReference<AuthServiceResponse<AuthUserAccountOption>> typeRef = new ParameterizedTypeReference<AuthServiceResponse<AuthUserAccountOption>>(){};
		
        // PUT without a body: the user name in the path is the only input, and the updated option
        // comes back from the envelope.
        ResponseEntity<AuthServiceResponse<AuthUserAccountOption>> response = _restTemplate.exchange(_authBusinessPaths.getUserAccountOptionUnlockUserUri(), HttpMethod.PUT, null, typeRef, username);
        return response.getBody().getData();
	}
}
