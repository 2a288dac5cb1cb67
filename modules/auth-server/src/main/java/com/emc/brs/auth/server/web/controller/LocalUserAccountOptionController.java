/*
 * REST controller under sec/local/config/accountoptions that exposes local-user account options.
 * It handles lookup by id, listing, update by id, and unlocking a named user. Each handler is a
 * one-line delegation to UserAccountOptionService, and the controller holds nothing but that
 * service reference.
 */
package com.emc.brs.auth.server.web.controller;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.AuthUserAccountOption;
import com.emc.brs.auth.common.persistence.model.AuthUserAccountOptionContainer;
import com.emc.brs.auth.server.service.UserAccountOptionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

@Controller
@RequestMapping(("sec/local/config/accountoptions"))
public class LocalUserAccountOptionController {
	/**
	 * Set once in the constructor and never reassigned.
	 */
	private final UserAccountOptionService _userAccountOptionService;
	

	@Autowired
    public LocalUserAccountOptionController(UserAccountOptionService userAccountOptionService) {
        // Fails at construction time, so the handlers never see a null service.
        if(userAccountOptionService == null) {
            throw new IllegalArgumentException("userAccountOptionService cannot be null");
        }

        _userAccountOptionService = userAccountOptionService;
    }

    /**
     * Returns the account option for the numeric path id exactly as the service reports it; the
     * Long is bound from the path by Spring.
     */
    @RequestMapping(value = "/{id}", method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<AuthUserAccountOption> findPermission(@PathVariable("id") Long id) {
        return _userAccountOptionService.getUserAccountOptionById(id);
    }

    /**
     * The base path with GET returns every option wrapped in the service's container type.
     */
    @RequestMapping(method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<AuthUserAccountOptionContainer> findAllUserAccountOptions() {
        return _userAccountOptionService.getAllUserAccountOptions();
    }

    /**
     * The path id and the request body are both passed on; any check that they agree is left to
     * the service.
     */
    @RequestMapping(value = "/{id}", method = RequestMethod.PUT)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<AuthUserAccountOption> updatePermissionById(@PathVariable("id") Long id, 
    		@RequestBody AuthUserAccountOption accountOption) {
    	return _userAccountOptionService.updateUserAccountOptionById(id, accountOption);
    }
    
    @RequestMapping(value = "/unlockUser/{uname}", method = RequestMethod.PUT)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<AuthUserAccountOption> unlockUserAccount(@PathVariable("uname") String username) {
    	// The current principal's toString() is passed as the acting user, and the path's uname as
    	// the account whose login failure count is reset.
    	Object principal = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
    	return _userAccountOptionService.resetLoginFailureAttempts(principal.toString(),username);
    }
    
}
