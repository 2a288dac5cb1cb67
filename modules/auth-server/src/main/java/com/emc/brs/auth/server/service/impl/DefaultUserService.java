/*
 * Handles user create, lookup, list, update and delete by forwarding each call to the injected
 * UserDao and, for most calls, wrapping the DAO result in a success response from a
 * ServiceResponseFactory. The DAO is fixed at construction. The factory starts as a
 * DefaultServiceResponseFactory and can be replaced through the setter. Lookups by id or name turn
 * a null DAO result into a not-found exception. Authorities come back as the DAO's raw list, and
 * deletion returns nothing.
 */
package com.emc.brs.auth.server.service.impl;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.emc.brs.auth.common.persistence.model.AuthUserContainer;
import com.emc.brs.auth.common.service.ServiceResponseFactory;
import com.emc.brs.auth.common.service.impl.DefaultServiceResponseFactory;
import com.emc.brs.auth.server.dataaccess.UserDao;
import com.emc.brs.auth.server.exception.UserIdNotFoundException;
import com.emc.brs.auth.server.exception.UserNameNotFoundException;
import com.emc.brs.auth.server.service.UserService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.stereotype.Repository;

/**
 * Default implementation of the User Service.
 */
@Repository
public class DefaultUserService implements UserService {
    /**
     * Assigned once in the constructor and never null after it, so the methods below use it
     * without checks.
     */
    private final UserDao _userDao;
    /**
     * Left non-final so the setter can swap it, and given a default so responses can be built
     * without calling the setter.
     */
    private ServiceResponseFactory _responseBuilder;

    /**
     * Initializes a new instance of the {@link DefaultUserService} class with
     * the given user DAO instance.
     * 
     * @param userDao
     *            The {@link UserDao} instance.
     * @throws IllegalArgumentException
     *             If the given {@code userDao} is {@code null}.
     */
    @Autowired
    public DefaultUserService(UserDao userDao) throws IllegalArgumentException {

        if (userDao == null) {
            throw new IllegalArgumentException("userDao cannot be null");
        }

        this._userDao = userDao;
        _responseBuilder = new DefaultServiceResponseFactory();
    }

    /**
     * Sets the factory used to build service responses.
     * 
     * @param responseBuilder
     *            The {@link ServiceResponseFactory} instance.
     */
    public void setServiceResponseFactory(ServiceResponseFactory responseBuilder) {
        // Every response built after this call goes through the given instance, which is stored as
        // passed.
        _responseBuilder = responseBuilder;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.emc.brs.auth.server.service.UserService#createUser(com.emc.brs.auth.
     * common.persistence.model.AuthUser)
     */
    @Override
    public AuthServiceResponse<AuthUser> createUser(AuthUser user) {
        // The DAO result is wrapped as a success whatever it is; any exception thrown by the DAO
        // propagates unchanged.
        AuthUser result = _userDao.createUser(user);
        return _responseBuilder.buildSuccessResponse(result);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.emc.brs.auth.server.service.UserService#getUserById(java.lang.
     * Long)
     */
    @Override
    public AuthServiceResponse<AuthUser> getUserById(Long id) {
        AuthUser result = _userDao.getUserById(id);
        // Callers get either a response holding a user or a UserIdNotFoundException carrying the
        // requested id, never a success wrapping null.
        if (result == null) {
            throw new UserIdNotFoundException(id);
        }

        return _responseBuilder.buildSuccessResponse(result);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.emc.brs.auth.server.service.UserService#getUserByName(java.lang.
     * String)
     */
    @Override
    public AuthServiceResponse<AuthUser> getUserByName(String name) {
        AuthUser result = _userDao.getUserByName(name);
        // Same rule as the id lookup but keyed by name: a null result raises
        // UserNameNotFoundException with the given name.
        if (result == null) {
            throw new UserNameNotFoundException(name);
        }

        return _responseBuilder.buildSuccessResponse(result);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.emc.brs.auth.server.service.UserService#getAllUsers()
     */
    @Override
    public AuthServiceResponse<AuthUserContainer> getAllUsers() {
        // The container is wrapped as returned, so an empty user set still comes back as a
        // success.
        AuthUserContainer result = _userDao.getAllUsers();
        return _responseBuilder.buildSuccessResponse(result);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.emc.brs.auth.server.service.UserService#getUserAuthorities(com.emc.
     * brs.auth.common.persistence.model.AuthUser)
     */
    @Override
    public List<GrantedAuthority> getUserAuthorities(AuthUser user) {

        // Unlike the other reads, this list is returned straight from the DAO without a response
        // wrapper.
        return _userDao.getUserAuthorities(user);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.emc.brs.auth.server.service.UserService#updateUserById(java.lang.
     * Long, com.emc.brs.auth.common.persistence.model.AuthUser)
     */
    @Override
    public AuthServiceResponse<AuthUser> updateUserById(Long id, AuthUser user) {
        // The id and user data pass straight through with no prior lookup, so the DAO alone
        // decides what an unknown id does.
        AuthUser result = _userDao.updateUserById(id, user);
        return _responseBuilder.buildSuccessResponse(result);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.emc.brs.auth.server.service.UserService#deleteUserById(java.lang.
     * Long)
     */
    @Override
    public void deleteUserById(Long id) {
        // No existence check happens here; the outcome for an unknown id is left to the DAO.
        _userDao.deleteUserById(id);
    }
}
