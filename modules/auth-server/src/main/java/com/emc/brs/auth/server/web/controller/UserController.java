/*
 * Exposes user create, read, list, update and delete under sec/users, plus reading and replacing a
 * user's account options at /{id}/accountoptions. User calls go through a response service that
 * the constructor builds around the injected user service. Account-option calls go straight to the
 * injected account-option service. Each handler makes exactly one service call and returns its
 * response wrapper as the body, with the status fixed by annotation.
 */
package com.emc.brs.auth.server.web.controller;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.emc.brs.auth.common.persistence.model.AuthUserAccountOption;
import com.emc.brs.auth.common.persistence.model.AuthUserContainer;
import com.emc.brs.auth.server.service.UserAccountOptionService;
import com.emc.brs.auth.server.service.UserResponseService;
import com.emc.brs.auth.server.service.UserService;
import com.emc.brs.auth.server.service.impl.DefaultUserResponseService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

@Controller
@RequestMapping(value = "sec/users")
public class UserController {
	private final UserAccountOptionService _userAccountOptionService;
	private final UserResponseService _userResponseService;

	@Autowired
	public UserController(final UserService userService, final UserAccountOptionService userAccountOptionService) {
		// Both checks run before any field is assigned, so a null dependency aborts construction
		// and the wrapper below is never built around a null service.
		if (userService == null) {
			throw new IllegalArgumentException("userService cannot be null");
		}
		if (userAccountOptionService == null) {
			throw new IllegalArgumentException("userAccountOptionService cannot be null");
		}

		// The user service is not kept as a field; it is wrapped in a DefaultUserResponseService
		// created here with new. That wrapper is therefore not a container-managed bean, and every
		// user handler goes through it rather than through the user service directly.
		this._userResponseService = new DefaultUserResponseService(userService);
		this._userAccountOptionService = userAccountOptionService;
	}

	@RequestMapping(method = RequestMethod.POST)
	@ResponseStatus(HttpStatus.CREATED)
	@ResponseBody
	public AuthServiceResponse<AuthUser> createUser(@RequestBody final AuthUser user) {
		return _userResponseService.createUser(user);
	}

	@RequestMapping(value = "/{id}", method = RequestMethod.GET)
	@ResponseStatus(HttpStatus.OK)
	@ResponseBody
	public AuthServiceResponse<AuthUser> findOneUser(@PathVariable("id") Long id) {
		return _userResponseService.getUserById(id);
	}

	@RequestMapping(method = RequestMethod.GET)
	@ResponseStatus(HttpStatus.OK)
	@ResponseBody
	public AuthServiceResponse<AuthUserContainer> findAllUsers() {
		return _userResponseService.getAllUsers();		
	}

	@RequestMapping(value = "/{id}/accountoptions", method = RequestMethod.GET)
	@ResponseStatus(HttpStatus.OK)
	@ResponseBody
	public AuthServiceResponse<AuthUserAccountOption> findAccountOptionsForUser(@PathVariable("id") Long id) {
		// The path id here identifies the user, the same id used by the /{id} user handlers, and
		// is passed to the account-option service as is.
		return _userAccountOptionService.getUserAccountOptionByUserId(id);
	}

	@RequestMapping(value = "/{id}", method = RequestMethod.PUT)
	@ResponseStatus(HttpStatus.OK)
	@ResponseBody
	public AuthServiceResponse<AuthUser> updateUser(@PathVariable("id") Long id, @RequestBody final AuthUser user) {
		return _userResponseService.updateUserById(id, user);
	}

	@RequestMapping(value = "/{id}/accountoptions", method = RequestMethod.PUT)
	@ResponseStatus(HttpStatus.OK)
	@ResponseBody
	public AuthServiceResponse<AuthUserAccountOption> updateAccountOptionsForUser(@PathVariable("id") Long id, @RequestBody final AuthUserAccountOption accountOption) {
		// PUT replaces the options for the user named in the path; the body's
		// AuthUserAccountOption is handed over together with that id, and the reply carries status
		// 200.
		return _userAccountOptionService.updateUserAccountOptionByUserId(id, accountOption);
	}

	@RequestMapping(value = "/{id}", method = RequestMethod.DELETE)
	@ResponseStatus(HttpStatus.NO_CONTENT)
	public void deleteUser(@PathVariable("id") Long id) {
		_userResponseService.deleteUserById(id);
	}
}
