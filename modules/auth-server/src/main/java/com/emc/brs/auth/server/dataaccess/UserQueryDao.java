/*
 * Looks up an AuthUserBaseDetails from a user name.
 */
package com.emc.brs.auth.server.dataaccess;

import com.emc.brs.auth.common.persistence.model.AuthUserBaseDetails;

public interface UserQueryDao {

	AuthUserBaseDetails getAllBaseGroupsForUser(String userName);

}
