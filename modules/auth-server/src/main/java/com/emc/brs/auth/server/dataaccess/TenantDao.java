/*
 * Declares create, read, list, update and delete operations for Tenant values by Long id, with
 * single-tenant lookups by name or alias.
 */
package com.emc.brs.auth.server.dataaccess;

import com.emc.brs.auth.common.persistence.model.Tenant;
import com.emc.brs.auth.common.persistence.model.TenantContainer;

public interface TenantDao {
	
	Long createTenantReturnId(Tenant tenant);
	
	Tenant createTenant(Tenant tenant);
	
	Tenant getTenantById(Long tenantId);
	
	Tenant getTenantByName(String tenantName);
	
	Tenant getTenantByAlias(String tenantAlias);
	
	TenantContainer getAllTenants();

	Tenant updateTenantById(Long tenantId, Tenant tenant);
	
	void deleteTenantById(Long tenantId);
}
