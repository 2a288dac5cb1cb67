package com.emc.brs.auth.server.dataaccess;

import com.emc.brs.auth.common.persistence.model.MFAUserLoginRecord;

/**
 * Persistence interface (DAO) for the dataaccess entity MFA User.
 *
 */
public interface MFAUserDao {

    /**
     * This method is used to update of MFA secrect key, alphanumeric code, code expiry time to the database.
     *
     * @param userid   Id of the user taking input in string
     * @param secretKey   secrect key taking input in string
     * @param mfaUserLoginRecord Object of MFAUserRecord
     * @return MFAUserLoginRecord object
     */
    MFAUserLoginRecord updateMFAUser(String userid, String secretKey, MFAUserLoginRecord mfaUserLoginRecord);


    /**
     * This method is used to retrieve details a of MFA User from the database, based on the given user id.
     *
     * @param userId The user id
     * @return The MFA user
     */

    MFAUserLoginRecord findMfaUser(String userId);




    /**
     * This inserts the MFA user details in the database
     *
     * @param userid   Id of the user taking input in string
     * @param secretKey   secrect key taking input in string
     * @param mfaUserLoginRecord Object of MFAUserRecord
     * @return MFAUserLoginRecord object
     */
	MFAUserLoginRecord createMFAUser(String userid, String secretKey, MFAUserLoginRecord mfaUserLoginRecord);

    /**
     * This method deletes the MFA user details from database
     *
     * @param userId  userId handler for user to be deleted
     */  
	void deleteMFAUser(String userId);


}
