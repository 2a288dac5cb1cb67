/*
 * Declares the per-user account state used around login, each entry keyed by the internal user ID.
 * It covers reading, updating and resetting the failed-login count, fetching the time of the last
 * failure, and asking whether the password has expired or must be changed. Only the contract is
 * declared here. How the count is stored and what an unknown ID returns are up to the implementing
 * class.
 */
package com.emc.brs.auth.server.dataaccess;

import java.sql.Timestamp;

/**
 * Every method takes a boxed Long, so a caller can pass null; the outcome then depends on the
 * implementation.
 */
public interface UserAccountManagementDao {
    /**
     * Retrieves the number of login failure attempts from the database
     *
     * @param userId matching internal user ID
     *
     * @return the number of login failure attempts
     */
    int getLoginFailAttempts(final Long userId);

    /**
     * The number of login failure attempts is updated in the database
     *
     * @param userId matching internal user ID
     *
     * @return the number of records updated
     */
    int updateLoginFailAttempts(final Long userId);

    /**
     * Evaluates whether user password has expired
     *
     * @param userId matching internal user ID
     *
     * @return {@code true} if password has expired or {@code false}
     *         otherwise
     */
    boolean userPasswordExpired(final Long userId);

    /**
     * Indicates whether this user should take action on a password change dialog the next time they log in.
     *
     * @param userId matching internal user ID
     *
     * @return {@code true} if the user must change the password, {@code false} otherwise
     */
    boolean userMustChangePassword(final Long userId);

    /**
     * Resets the failed login attempts for the given user ID in the database.
     *
     * @param userId matching internal user ID
     *
     * @return {@code true} if the record has been updated, {@code false} otherwise
     */
    boolean resetFailedLoginAttempts(final Long userId);

    /**
     * Retrieves the time of the last failed login attempt
     *
     * @param userId matching internal user ID
     *
     * @return timestamp object
     */
    Timestamp getLastFailedLoginAttemptTimestamp(final Long userId);
}
