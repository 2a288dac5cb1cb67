/*
 * Declares tenant management operations: create, lookup by id, name or alias, list, update and
 * delete. Each method is guarded by a Spring Security rule checked before the call. The rule
 * requires an authenticated caller and FULL_CONTROL over a target that
 * DefaultTargetHarmonyObjectFactory builds for the action. The target description names the tenant
 * by the argument used to find it.
 */
package com.emc.brs.auth.server.service;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.Tenant;
import com.emc.brs.auth.common.persistence.model.TenantContainer;

import org.springframework.security.access.prepost.PreAuthorize;

public interface TenantService {

	@PreAuthorize("isAuthenticated() " +
			"AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl." +
			"DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForCreateAction(\"Tenants\"), \"FULL_CONTROL\")")
	AuthServiceResponse<Tenant> createTenant(Tenant tenant);

	@PreAuthorize("isAuthenticated() " +
			"AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl." +
			"DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"Tenant with id '\" + #id + \"'\"), \"FULL_CONTROL\")")
	AuthServiceResponse<Tenant> getTenantById(Long id);

	@PreAuthorize("isAuthenticated() " +
			"AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl." +
			"DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"Tenant with name '\" + #name + \"'\"), \"FULL_CONTROL\")")
	AuthServiceResponse<Tenant> getTenantByName(String name);

	/**
	 * For an alias lookup with alias acme, the read target is described as Tenant with alias
	 * 'acme'.
	 */
	@PreAuthorize("isAuthenticated() " +
			"AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl." +
			"DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"Tenant with alias '\" + #alias + \"'\"), \"FULL_CONTROL\")")
	AuthServiceResponse<Tenant> getTenantByAlias(String alias);

	/**
	 * The single-quoted literals here are SpEL strings just like the escaped double quotes
	 * elsewhere, so this rule behaves the same as the other list checks.
	 */
	@PreAuthorize("isAuthenticated() " +
			"AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl." +
			"DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction('Tenants'), 'FULL_CONTROL')")
	AuthServiceResponse<TenantContainer> getAllTenants();

	@PreAuthorize("isAuthenticated() " +
			"AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl." +
			"DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForUpdateAction(\"Tenant with id '\" + #id + \"'\"), \"FULL_CONTROL\")")
	AuthServiceResponse<Tenant> updateTenantById(Long id, Tenant tenant);

	/**
	 * Deletion returns nothing, so a denied call surfaces as an exception from the security check
	 * rather than as a response.
	 */
	@PreAuthorize("isAuthenticated() " +
			"AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl." +
			"DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForDeleteAction(\"Tenant with id '\" + #id + \"'\"), \"FULL_CONTROL\")")
	void deleteTenantById(Long id);
}
