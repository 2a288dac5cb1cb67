package com.emc.brs.auth.server.dataaccess;

import com.emc.brs.auth.common.persistence.model.AuthUserAccountOption;
import com.emc.brs.auth.common.persistence.model.AuthUserAccountOptionContainer;

public interface UserAccountOptionDao {
	
	Long createUserAccountOptionReturnId(AuthUserAccountOption option);
	
	AuthUserAccountOption createUserAccountOption(AuthUserAccountOption option);

	/**
	 * Retrieves an instance of {@link AuthUserAccountOption} by useroption id
	 * 
	 * @param useroptionId 	id of the user account option
	 * @return 	an instance of {@link AuthUserAccountOption}
	 */
	AuthUserAccountOption getUserAccountOptionById(Long useroptionId);
	
	AuthUserAccountOption getUserAccountOptionByUserId(Long userId);
	
	/**
	 * List all UserAccountOptions
	 * 
	 * @return an instance of {@link AuthUserAccountOptionContainer}
	 */
	AuthUserAccountOptionContainer getAllUserAccountOptions();

    /**
	 * Updates an instance of {@link AuthUserAccountOption} by  user account option Id
	 * @param userAccountOptionId 
     */
	AuthUserAccountOption updateUserAccountOptionById(Long userAccountOptionId, AuthUserAccountOption userAccountOption);

	/**
	 * Updates an instance of {@link AuthUserAccountOption} by  user Id
	 * @param userId 
     */
	AuthUserAccountOption updateUserAccountOptionByUserId(Long userId, AuthUserAccountOption userAccountOption);

	/**
	 * Removes an instance of {@link AuthUserAccountOption} by  user account option Id
     */
	void deleteUserAccountOptionById(Long useroptionId);

	/**
	 * Removes an instance of {@link AuthUserAccountOption} by  user Id
     */
	void deleteUserAccountOptionByUserId(Long userId);
}
