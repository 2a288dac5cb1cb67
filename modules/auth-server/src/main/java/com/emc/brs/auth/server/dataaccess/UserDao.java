package com.emc.brs.auth.server.dataaccess;

import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.emc.brs.auth.common.persistence.model.AuthUserContainer;

import java.util.List;

import org.springframework.security.core.GrantedAuthority;

/**
 * Data access interface for authentication and authorization.
 */
public interface UserDao {
	/**
	 * Inserts an instance of {@link AuthUser} which represents the credential, detailed id information of a system user into underlying data source.
	 * @param	an instance of {@link AuthUser}
	 */
	Long createUserReturnId(AuthUser user);
	
	AuthUser createUser(AuthUser user);

	/**
	 * Retrieves an instance of {@link AuthUser} which represents the credential, detailed id information of a system user by user id
	 * 
	 * @param  	userId of the user
	 * @return 	an instance of {@link AuthUser}
	 */
	AuthUser getUserById(Long userId);
	/**
	 * Retrieves an instance of {@link AuthUser} which represents the credential, detailed id information of a system user by user name
	 * @param  name of the user
	 * @return an instance of {@link AuthUser}
	 */
	AuthUser getUserByName(String userName);

	/**
	 * Retrieves the name of a user who is a member of the group with the given name
	 * @param  roleName name of the group
	 * @return the user name
	 */
	String getUserByRoleName(String roleName);

    /**
	 * List all users
	 * 
	 * @return an instance of {@link AuthUserContainer}
	 */

	AuthUserContainer getAllUsers();

	List<GrantedAuthority> getUserAuthorities(AuthUser user);

    /**
	 * Updates an instance of {@link AuthUser} by userId 
     *
	 * @param  	the updated instance of {@link AuthUser}
     */

    AuthUser updateUserById(Long userId, AuthUser user);
	/**
	 * Removes an instance of {@link AuthUser} by  userId
	 * @param  	userId
	 *
	 */
	void deleteUserById(Long userId);

}
