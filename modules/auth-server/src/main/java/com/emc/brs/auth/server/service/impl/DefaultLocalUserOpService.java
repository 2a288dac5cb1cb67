/*
 * Changes the password of the user who is currently logged in. updatePassword takes the caller's
 * Authentication and a password-change request, and decodes the request through the coder factory.
 * It then hands the decoded request, together with the principal's name, to UserOpDao and wraps
 * the DAO result in a success response. Both the response factory and the coder factory are given
 * defaults in the constructor and can be swapped through setters.
 */
package com.emc.brs.auth.server.service.impl;

import com.emc.brs.auth.common.persistence.factory.AuthUserUpdatePasswordOpCoderFactory;
import com.emc.brs.auth.common.persistence.factory.impl.DefaultAuthUserUpdatePasswordOpCoderFactory;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.emc.brs.auth.common.persistence.model.AuthUserOpResult;
import com.emc.brs.auth.common.persistence.model.AuthUserUpdatePasswordOp;
import com.emc.brs.auth.common.service.ServiceResponseFactory;
import com.emc.brs.auth.common.service.impl.DefaultServiceResponseFactory;
import com.emc.brs.auth.server.dataaccess.UserOpDao;
import com.emc.brs.auth.server.exception.UserNameNotFoundException;
import com.emc.brs.auth.server.security.DomainUsernamePasswordAuthenticationToken;
import com.emc.brs.auth.server.service.LocalUserOpService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Repository;

/**
 * Default implementation of the LocalUserOpService interface.
 */
@Repository
public class DefaultLocalUserOpService implements LocalUserOpService {
    private final UserOpDao _userOpDao;
    private ServiceResponseFactory _responseBuilder;
    /**
     * Decodes the incoming operation before it reaches the DAO; defaults to
     * DefaultAuthUserUpdatePasswordOpCoderFactory.
     */
    private AuthUserUpdatePasswordOpCoderFactory _authUserUpdatePasswordOpCoderFactory;

    /**
     * Constructor.
     *
     * @param userOpDao Dao responsible for operations pertaining to AuthUsers
     * @throws IllegalArgumentException if userOpDao is null
     */
    @Autowired
    public DefaultLocalUserOpService(UserOpDao userOpDao)
            throws IllegalArgumentException {
        // Only the DAO is required; the two factories are created here, so the service works
        // without any setter being called.
        if (userOpDao == null) {
            throw new IllegalArgumentException("userOpDao cannot be null");
        }
        _userOpDao = userOpDao;
        _responseBuilder = new DefaultServiceResponseFactory();
        _authUserUpdatePasswordOpCoderFactory = new DefaultAuthUserUpdatePasswordOpCoderFactory();
    }

    public void setServiceResponseFactory(ServiceResponseFactory responseBuilder) {
        _responseBuilder = responseBuilder;
    }

    /**
     * Replaces the decoder for all later calls; a null argument is not rejected.
     */
    public void setAuthUserUpdatePasswordOpCoderFactory(AuthUserUpdatePasswordOpCoderFactory authUserUpdatePasswordOpCoderFactory) {
        _authUserUpdatePasswordOpCoderFactory = authUserUpdatePasswordOpCoderFactory;
    }

    @Override
    public AuthServiceResponse<AuthUserOpResult> updatePassword(Authentication authentication, AuthUserUpdatePasswordOp
            updatePasswordOp) {
        // A null authentication skips straight to UserNameNotFoundException, so a missing login is
        // reported as an unknown "current user" rather than as a bad argument.
        if (authentication != null) {
            // Checked only once an authentication is present: with both arguments null, the caller
            // gets UserNameNotFoundException, not IllegalArgumentException.
            if (updatePasswordOp == null) {
                throw new IllegalArgumentException("user operation cannot be null");
            }
            // only a domain username/password token with an AuthUser principal can update its password
            if (authentication instanceof DomainUsernamePasswordAuthenticationToken token
                    && (token.getPrincipal() != null && token.getPrincipal() instanceof AuthUser)) {
                AuthUser principal = (AuthUser) token.getPrincipal();
                // The principal's name selects the account; the request is decoded before the DAO
                // sees it, and the DAO result is returned unchanged inside the success response.
                AuthUserOpResult result = _userOpDao.updatePassword(principal.getName(),
                        _authUserUpdatePasswordOpCoderFactory.buildDecodedAuthUserUpdatePasswordOp(updatePasswordOp));
                return _responseBuilder.buildSuccessResponse(result);
            }
        }
        // Reached for a null authentication, for a token of any other type, and for a principal
        // that is null or is not an AuthUser.
        throw new UserNameNotFoundException("current user");
    }
}
