/*
 * Declares user management operations, each guarded by a Spring Security rule evaluated before the
 * call. The caller must be authenticated and hold FULL_CONTROL over a target that
 * DefaultTargetHarmonyObjectFactory builds for the create, read, update or delete action. Targets
 * for single-user calls embed the id or name argument in their description, while collection-level
 * calls use a fixed description.
 */
package com.emc.brs.auth.server.service;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.emc.brs.auth.common.persistence.model.AuthUserContainer;

import java.util.List;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.security.core.GrantedAuthority;

public interface UserService {

	@PreAuthorize("isAuthenticated() " +
			"AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl." +
			"DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForCreateAction(\"Users\"), \"FULL_CONTROL\")")
	AuthServiceResponse<AuthUser> createUser(AuthUser user);

	@PreAuthorize("isAuthenticated() " +
			"AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl." +
			"DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"User with id '\" + #id + \"'\"), \"FULL_CONTROL\")")
	AuthServiceResponse<AuthUser> getUserById(Long id);

	/**
	 * A lookup for name alice is checked against a read target described as User with name
	 * 'alice'.
	 */
	@PreAuthorize("isAuthenticated() " +
			"AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl." +
			"DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"User with name '\" + #name + \"'\"), \"FULL_CONTROL\")")
	AuthServiceResponse<AuthUser> getUserByName(String name);

	@PreAuthorize("isAuthenticated() " +
			"AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl." +
			"DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"Users\"), \"FULL_CONTROL\")")
	AuthServiceResponse<AuthUserContainer> getAllUsers();

	/**
	 * The rule checks a fixed User Authorities read target and does not use targetUser, so the
	 * decision is the same whichever user is passed. The result is a bare list rather than an
	 * AuthServiceResponse.
	 */
	@PreAuthorize("isAuthenticated() " +
			"AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl." +
			"DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"User Authorities\"), \"FULL_CONTROL\")")
	List<GrantedAuthority> getUserAuthorities(AuthUser targetUser);

	@PreAuthorize("isAuthenticated() " +
			"AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl." +
			"DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForUpdateAction(\"User with id '\" + #id + \"'\"), \"FULL_CONTROL\")")
	AuthServiceResponse<AuthUser> updateUserById(Long id, AuthUser user);

	@PreAuthorize("isAuthenticated() " +
			"AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl." +
			"DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForDeleteAction(\"User with id '\" + #id + \"'\"), \"FULL_CONTROL\")")
	void deleteUserById(Long id);

}
