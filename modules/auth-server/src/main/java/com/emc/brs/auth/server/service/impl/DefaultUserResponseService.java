/*
 * Sits in front of UserService and adapts user data in both directions. Incoming AuthUser objects
 * are passed through the coder factory's buildDecodedAuthUser before create and update. Each
 * AuthUser in a returned response is replaced by an AuthUserResponse that wraps it. Responses are
 * changed in place through setData, so the object returned is the one UserService produced. Lookup
 * and delete by id pass their argument straight through.
 */
package com.emc.brs.auth.server.service.impl;

import com.emc.brs.auth.common.persistence.factory.AuthUserCoderFactory;
import com.emc.brs.auth.common.persistence.factory.impl.DefaultAuthUserCoderFactory;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.emc.brs.auth.common.persistence.model.AuthUserContainer;
import com.emc.brs.auth.server.persistence.model.AuthUserResponse;
import com.emc.brs.auth.server.service.UserResponseService;
import com.emc.brs.auth.server.service.UserService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Default implementation for the {@link UserResponseService} interface.
 * <p/>
 * This class makes no assumptions as to the return values of any method.
 */
@Repository
public class DefaultUserResponseService implements UserResponseService
{
    private final UserService _userService;

    /**
     * Starts as DefaultAuthUserCoderFactory. The setter replaces it for all later create and
     * update calls.
     */
    private AuthUserCoderFactory _authUserCoderFactory;

    /**
     * Constructor
     *
     * @throws IllegalArgumentException if the supplied {@link UserService} is <code>null</code>
     */
    @Autowired
    public DefaultUserResponseService(UserService userService)
    {
        if (userService == null)
        {
            throw new IllegalArgumentException("userService cannot be null");
        }

        _userService = userService;
        _authUserCoderFactory = new DefaultAuthUserCoderFactory();
    }

    public void setAuthUserCoderFactory(
            AuthUserCoderFactory authUserCoderFactory)
    {
        _authUserCoderFactory = authUserCoderFactory;
    }

    @Override // Bean Implementation
    public AuthServiceResponse<AuthUser> createUser(AuthUser user)
    {
        // The user is decoded by the coder factory before UserService receives it.
        AuthServiceResponse<AuthUser> result = _userService
                .createUser(_authUserCoderFactory.buildDecodedAuthUser(user));

        // Wrapping is skipped when the response or its data is null, so such responses come back
        // exactly as UserService returned them.
        if (result != null && result.getData() != null)
        {
            result.setData(new AuthUserResponse(result.getData()));
        }
        return result;
    }

    @Override // Bean Implementation
    public AuthServiceResponse<AuthUser> getUserById(Long id)
    {
        AuthServiceResponse<AuthUser> result = _userService.getUserById(id);

        if (result != null && result.getData() != null)
        {
            result.setData(new AuthUserResponse(result.getData()));
        }

        return result;
    }

    @Override // Bean Implementation
    public AuthServiceResponse<AuthUserContainer> getAllUsers()
    {
        AuthServiceResponse<AuthUserContainer> result = _userService.getAllUsers();

        if (result != null && result.getData() != null)
        {
            // A new list and container replace the old data, and users keep their order. For
            // example, users A and B come back as a container holding AuthUserResponse(A) then
            // AuthUserResponse(B). An empty list gives an empty container.
            List<AuthUser> authUserResponseList = new ArrayList<>();
            for (AuthUser authUser : result.getData().getAuthUserList())
            {
                authUserResponseList.add(new AuthUserResponse(authUser));
            }

            result.setData(new AuthUserContainer(authUserResponseList));
        }

        return result;
    }

    @Override // Bean Implementation
    public AuthServiceResponse<AuthUser> updateUserById(Long id, AuthUser user)
    {
        // Follows the same decode, delegate and wrap steps as createUser, with the id passed on
        // unchanged.
        AuthServiceResponse<AuthUser> result = _userService.updateUserById(id,
                _authUserCoderFactory.buildDecodedAuthUser(user));

        if (result != null && result.getData() != null)
        {
            result.setData(new AuthUserResponse(result.getData()));
        }

        return result;
    }

    @Override // Bean Implementation
    public void deleteUserById(Long id)
    {
        // UserService returns nothing here, so there is no response to wrap.
        _userService.deleteUserById(id);
    }
}
