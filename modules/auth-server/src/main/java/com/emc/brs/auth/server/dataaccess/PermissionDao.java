/*
 * Declares create, read, list, update and delete operations for AuthPermission values by Long id.
 */
package com.emc.brs.auth.server.dataaccess;

import com.emc.brs.auth.common.persistence.model.AuthPermission;
import com.emc.brs.auth.common.persistence.model.AuthPermissionContainer;

public interface PermissionDao {
	
	Long createPermissionReturnId(AuthPermission permission);
	
	AuthPermission createPermission(AuthPermission permission);
	
	AuthPermission getPermissionById(Long permissionId);
	
	/**
	 * Lookup by name returns a container rather than a single permission, so one name may match
	 * several entries.
	 */
	AuthPermissionContainer getPermissionsByName(String permission);
	
	AuthPermissionContainer getAllPermissions();

    AuthPermission updatePermissionById(Long permissionId, AuthPermission permission);

	void deletePermissionById(Long permissionId);
}
