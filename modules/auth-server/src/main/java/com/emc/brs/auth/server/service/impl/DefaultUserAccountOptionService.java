/*
 * Implements account-option access over UserAccountOptionDao, using UserDao only to turn a user
 * name into an id when resetting failed logins. The two single lookups throw not-found exceptions
 * when the DAO returns null. The list and update calls wrap whatever the DAO returns. The updates
 * and the reset write an audit line through the shared static audit logger after the DAO call
 * returns, so a write that throws is never audited.
 */
package com.emc.brs.auth.server.service.impl;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.emc.brs.auth.common.persistence.model.AuthUserAccountOption;
import com.emc.brs.auth.common.persistence.model.AuthUserAccountOptionContainer;
import com.emc.brs.auth.common.service.ServiceResponseFactory;
import com.emc.brs.auth.common.service.impl.DefaultServiceResponseFactory;
import com.emc.brs.auth.server.dataaccess.UserAccountOptionDao;
import com.emc.brs.auth.server.dataaccess.UserDao;
import com.emc.brs.auth.server.exception.UserAccountOptionForUserNotFoundException;
import com.emc.brs.auth.server.exception.UserAccountOptionIdNotFoundException;
import com.emc.brs.auth.server.service.UserAccountOptionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Default implementation of the UserAccountOptionService interface.
 */
@Repository
public class DefaultUserAccountOptionService implements UserAccountOptionService {
    private final UserAccountOptionDao _userAccountOptionDao;
    private final UserDao _userDao;
    private ServiceResponseFactory _responseBuilder;
    /**
     * Static and shared by all instances; obtained once, when the class is initialised.
     */
    private static Logger _auditLogger = LoggerFactory.getAuditLogger();

    /**
     * Constructor.
     *
     * @param userAccountOptionDao Dao responsible for operations pertaining to AuthUserAccountOption
     * @param userDao - user dao
     * @throws IllegalArgumentException if userAccountOptionDao or userDao is null
     */
    @Autowired
    public DefaultUserAccountOptionService(UserAccountOptionDao userAccountOptionDao,
                                           UserDao userDao)
            throws IllegalArgumentException {
        if (userAccountOptionDao == null) {
            throw new IllegalArgumentException("userAccountOptionDao cannot be null");
        }
        // Both DAOs are required, because resetLoginFailureAttempts needs UserDao to resolve the
        // name before it can use the option DAO.
        if (userDao == null) {
            throw new IllegalArgumentException("userDao cannot be null");
        }
        _userAccountOptionDao = userAccountOptionDao;
        _userDao = userDao;
        _responseBuilder = new DefaultServiceResponseFactory();
    }

    public void setServiceResponseFactory(ServiceResponseFactory responseBuilder) {
        _responseBuilder = responseBuilder;
    }

    @Override
    public AuthServiceResponse<AuthUserAccountOption> getUserAccountOptionById(Long uaoid) {
        // A null result becomes UserAccountOptionIdNotFoundException carrying the requested id, so
        // this method never returns a success response without an option.
        AuthUserAccountOption result = _userAccountOptionDao.getUserAccountOptionById(uaoid);
        if (null == result) {
            throw new UserAccountOptionIdNotFoundException(uaoid);
        }
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override
    public AuthServiceResponse<AuthUserAccountOption> getUserAccountOptionByUserId(Long uid) {
        // Same contract as the id lookup, keyed by owning user id and raising
        // UserAccountOptionForUserNotFoundException.
        AuthUserAccountOption result = _userAccountOptionDao.getUserAccountOptionByUserId(uid);
        if (null == result) {
            throw new UserAccountOptionForUserNotFoundException(uid);
        }
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override
    public AuthServiceResponse<AuthUserAccountOptionContainer> getAllUserAccountOptions() {
        // No empty check: an empty container is still returned as a success.
        AuthUserAccountOptionContainer result = _userAccountOptionDao.getAllUserAccountOptions();
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override
    public AuthServiceResponse<AuthUserAccountOption> updateUserAccountOptionById(Long uaoid,
                                                                                  AuthUserAccountOption accountOption) {
        // The DAO's result, not the submitted option, is returned; the audit line records the
        // submitted option and the id.
        AuthUserAccountOption result = _userAccountOptionDao.updateUserAccountOptionById(uaoid, accountOption);
        _auditLogger.info("updating User Account Option {} by " +
                " fethcing based on " +
                " UserId {}.", accountOption, uaoid);
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override
    public AuthServiceResponse<AuthUserAccountOption> updateUserAccountOptionByUserId(Long uid,
                                                                                      AuthUserAccountOption accountOption) {
        // Same flow as the update by option id, with the user id passed to the DAO and to the
        // audit line.
        AuthUserAccountOption result = _userAccountOptionDao.updateUserAccountOptionByUserId(uid, accountOption);
        _auditLogger.info("updating User Account Option {} by " +
                " fethcing based on " +
                " UserId {}.", accountOption, uid);
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override
    public AuthServiceResponse<AuthUserAccountOption> resetLoginFailureAttempts(String adminUsername, String username) {
        // Neither lookup result is checked. An unknown username that makes getUserByName return
        // null fails with NullPointerException at getId, and a user without an option record fails
        // the same way at setNoOfFailedLoginAttempts.
        AuthUser authUser = _userDao.getUserByName(username);
        AuthUserAccountOption userAccountOption = _userAccountOptionDao.getUserAccountOptionByUserId(authUser.getId());
        // Setting the counter to zero is the only change. The record is otherwise written back as
        // read, through the same by-user-id DAO update, but without
        // updateUserAccountOptionByUserId's audit line.
        userAccountOption.setNoOfFailedLoginAttempts(0);
        AuthUserAccountOption result = _userAccountOptionDao.updateUserAccountOptionByUserId(authUser.getId(),
                userAccountOption);
        // Records the target username and the acting adminUsername, and is reached only after the
        // update has returned.
        _auditLogger.info("Account for user {} has been unlocked by user {}.", username,
                adminUsername);
        return _responseBuilder.buildSuccessResponse(result);
    }
}
