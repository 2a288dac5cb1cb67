/*
 * Declares create, read, list, update and delete operations for AuthGroup values keyed by Long id,
 * with single-group lookup by name.
 */
package com.emc.brs.auth.server.dataaccess;

import com.emc.brs.auth.common.persistence.model.AuthGroup;
import com.emc.brs.auth.common.persistence.model.AuthGroupContainer;

public interface GroupDao {
	
	Long createGroupReturnId(AuthGroup group);
	
	AuthGroup createGroup(AuthGroup group);
	
	AuthGroup getGroupById(Long groupId);
	
	AuthGroup getGroupByName(String name);
	
	AuthGroupContainer getAllGroups();

    AuthGroup updateGroupById(Long groupId, AuthGroup group);

	void deleteGroupById(Long groupId);
}
