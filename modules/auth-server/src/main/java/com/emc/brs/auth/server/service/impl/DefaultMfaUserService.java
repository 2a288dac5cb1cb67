/*
 * Passes every MFA login-record operation straight to MFAUserDao and wraps each returned record in
 * a success response. No checks or changes are added, so null names or records reach the DAO as
 * given, and DAO exceptions propagate unchanged.
 */
package com.emc.brs.auth.server.service.impl;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.MFAUserLoginRecord;
import com.emc.brs.auth.common.service.ServiceResponseFactory;
import com.emc.brs.auth.common.service.impl.DefaultServiceResponseFactory;
import com.emc.brs.auth.server.dataaccess.MFAUserDao;
import com.emc.brs.auth.server.service.MfaUserService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Default implementation of the MfaUserService interface.
 */
@Repository
public class DefaultMfaUserService implements MfaUserService {
    private final MFAUserDao _mfaUserDao;
    /**
     * Defaults to DefaultServiceResponseFactory and can be replaced through
     * setServiceResponseFactory.
     */
    private ServiceResponseFactory _responseBuilder;

    /**
     * Constructor.
     *
     * @param mfaUserDao Dao responsible for operations pertaining to MFAUser
     * @throws IllegalArgumentException if mfaUserDao is null
     */
    @Autowired
    public DefaultMfaUserService(MFAUserDao mfaUserDao) throws IllegalArgumentException {
        // Only the DAO is validated; the response factory is created here.
        if (mfaUserDao == null) {
            throw new IllegalArgumentException("groupDao cannot be null");
        }
        _mfaUserDao = mfaUserDao;
        _responseBuilder = new DefaultServiceResponseFactory();
    }

    public void setServiceResponseFactory(ServiceResponseFactory responseBuilder) {
        _responseBuilder = responseBuilder;
    }

    @Override
    public AuthServiceResponse<MFAUserLoginRecord> updateMFAUser(String name, String isloggedIn, MFAUserLoginRecord user) {
        // The DAO's record, null included, goes to buildSuccessResponse without a check.
        MFAUserLoginRecord result = _mfaUserDao.updateMFAUser(name, isloggedIn, user);
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override
    public AuthServiceResponse<MFAUserLoginRecord> findMfaUser(String name) {
        // Has no not-found check, unlike the account-option lookups, so an absent record is not
        // turned into an exception here.
        MFAUserLoginRecord result = _mfaUserDao.findMfaUser(name);
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override
    public AuthServiceResponse<MFAUserLoginRecord> createMFAUser(String name, String isloggedIn, MFAUserLoginRecord user) {
        MFAUserLoginRecord result = _mfaUserDao.createMFAUser(name, isloggedIn, user);
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override
    public void deleteMFAUser(String name) {
        // No response is built, and the outcome is not reported back to the caller.
        _mfaUserDao.deleteMFAUser(name);
    }

}
