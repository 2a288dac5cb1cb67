/*
 * Declares create, find, update and delete operations on per-user MFA login records, each keyed by
 * user name, with every result except the delete wrapped in an AuthServiceResponse.
 */
package com.emc.brs.auth.server.service;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.MFAUserLoginRecord;

/**
 * None of these operations carries a method-security guard, unlike the account-option and
 * authentication interfaces.
 */
public interface MfaUserService {
    /**
     * Update the MFA login record of the user with the specified name.
     *
     * @param name       value
     * @param isloggedIn value
     * @param user       value
     * @return MFAUserLoginRecord
     */
    AuthServiceResponse<MFAUserLoginRecord> updateMFAUser(String name, String isloggedIn, MFAUserLoginRecord user);

    /**
     * Try to find the MFA login record of the user with the specified name.
     *
     * @param name value
     * @return MFAUserLoginRecord that corresponds to the specified name
     */
    AuthServiceResponse<MFAUserLoginRecord> findMfaUser(String name);

    /**
     * Returns nothing, so the caller gets no record back to confirm the removal; any failure can
     * only surface as an exception.
     */
    void deleteMFAUser(String name);

    /**
     * Create a new MFAUser.
     *
     * @param name       value
     * @param isloggedIn value
     * @param user       value
     * @return MFAUserLoginRecord
     */
    AuthServiceResponse<MFAUserLoginRecord> createMFAUser(String name, String isloggedIn, MFAUserLoginRecord user);
}
