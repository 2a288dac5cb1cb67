package com.emc.brs.auth.server.dataaccess;

import com.emc.brs.auth.server.persistence.model.AuthUserPasswordHistory;
import com.emc.brs.auth.server.persistence.model.AuthUserPasswordHistoryContainer;

public interface UserPasswordHistoryDao {

    Long createUserPasswordHistoryReturnId(AuthUserPasswordHistory authUserPasswordHistory);

    AuthUserPasswordHistory createUserPasswordHistory(AuthUserPasswordHistory authUserPasswordHistory);

	/**
	 * Retrieves an instance of {@link AuthUserPasswordHistory} by its id
	 * 
	 * @param  	authUserPasswordHistoryId id of the password history entry
	 * @return 	an instance of {@link AuthUserPasswordHistory}
	 */
    AuthUserPasswordHistory getUserPasswordHistoryById(Long authUserPasswordHistoryId);

	/**
	 * Retrieves the password history entries of a system user by user id
	 * @param  userId of the user
	 * @return an instance of {@link AuthUserPasswordHistoryContainer}
	 */
    AuthUserPasswordHistoryContainer getUserPasswordHistorysByUserId(Long userId);

    /**
	 * List all password histories
	 * 
	 * @return an instance of {@link AuthUserPasswordHistoryContainer}
	 */

    AuthUserPasswordHistoryContainer getAllUserPasswordHistories();

    /**
	 * Updates an instance of {@link AuthUserPasswordHistory} by its id
     *
	 * @param  	the updated instance of {@link AuthUserPasswordHistory}
     */
    AuthUserPasswordHistory updateUserPasswordHistoryById(Long authUserPasswordHistoryId, AuthUserPasswordHistory authUserPasswordHistory);

    /**
	 * Removes an instance of {@link AuthUserPasswordHistory} by its id
	 * @param  	authUserPasswordHistoryId
	 *
	 */
	void deleteUserPasswordHistoryById(Long authUserPasswordHistoryId);

    void deleteUserPasswordHistoryByUserId(Long userId);

}
