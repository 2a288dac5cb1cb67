/*
 * Declares create, read, update and delete operations on permission records, each returning its
 * result inside an AuthServiceResponse except deletion. Every method carries a Spring Security
 * pre-authorization rule that is evaluated before the call. The rule requires an authenticated
 * caller, and the configured permission evaluator must grant FULL_CONTROL over a target object.
 * DefaultTargetHarmonyObjectFactory builds that target for the matching action and a text
 * description.
 */
package com.emc.brs.auth.server.service;

import com.emc.brs.auth.common.persistence.model.AuthPermission;
import com.emc.brs.auth.common.persistence.model.AuthPermissionContainer;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;

import org.springframework.security.access.prepost.PreAuthorize;

public interface PermissionControlService {

	@PreAuthorize("isAuthenticated() " +
			"AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl." +
			"DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForCreateAction(\"Permissions\"), \"FULL_CONTROL\")")
	AuthServiceResponse<AuthPermission> createPermission(AuthPermission permission);

	/**
	 * The description embeds the id argument, so a call with id 42 checks FULL_CONTROL on a read
	 * target described as Permission with id '42'.
	 */
	@PreAuthorize("isAuthenticated() " +
			"AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl." +
			"DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"Permission with id '\" + #id + \"'\"), \"FULL_CONTROL\")")
	AuthServiceResponse<AuthPermission> getPermissionById(Long id);

	@PreAuthorize("isAuthenticated() " +
			"AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl." +
			"DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"Permission with name '\" + #name + \"'\"), \"FULL_CONTROL\")")
	AuthServiceResponse<AuthPermissionContainer> getPermissionsByName(String name);

	/**
	 * The listing check uses the plain collection description Permissions, with no argument in it.
	 */
	@PreAuthorize("isAuthenticated() " +
			"AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl." +
			"DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"Permissions\"), \"FULL_CONTROL\")")
	AuthServiceResponse<AuthPermissionContainer> getAllPermissions();

	@PreAuthorize("isAuthenticated() " +
			"AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl." +
			"DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForUpdateAction(\"Permission with id '\" + #id + \"'\"), \"FULL_CONTROL\")")
	AuthServiceResponse<AuthPermission> updatePermissionById(Long id, AuthPermission permission);

	@PreAuthorize("isAuthenticated() " +
			"AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl." +
			"DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForDeleteAction(\"Permission with id '\" + #id + \"'\"), \"FULL_CONTROL\")")
	void deletePermissionById(Long id);
	
}
