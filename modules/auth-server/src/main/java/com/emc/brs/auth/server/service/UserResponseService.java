/*
 * Declares the basic user create, read, list, update and delete operations with
 * AuthServiceResponse results. Unlike UserService, it carries no method-level authorization rules
 * and no lookup by name.
 */
package com.emc.brs.auth.server.service;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.emc.brs.auth.common.persistence.model.AuthUserContainer;

public interface UserResponseService {

	AuthServiceResponse<AuthUser> createUser(AuthUser user);

	AuthServiceResponse<AuthUser> getUserById(Long id);

	AuthServiceResponse<AuthUserContainer> getAllUsers();

	AuthServiceResponse<AuthUser> updateUserById(Long id, AuthUser user);

	void deleteUserById(Long id);

}
