package com.emc.brs.auth.server.service.impl;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.AuthUserBaseDetails;
import com.emc.brs.auth.common.service.ServiceResponseFactory;
import com.emc.brs.auth.common.service.impl.DefaultServiceResponseFactory;
import com.emc.brs.auth.server.dataaccess.UserQueryDao;
import com.emc.brs.auth.server.service.LocalQueryService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Default implementation for the {@link LocalQueryService} interface.
 * <p/>
 * This class makes no assumptions as to the return values of any method.
 */
@Repository
public class DefaultLocalQueryService implements LocalQueryService
{
    private final UserQueryDao _userQueryDao;
    private ServiceResponseFactory _responseBuilder;

    /**
     * Constructor
     *
     * @throws IllegalArgumentException if the supplied {@link UserQueryDao} is <code>null</code>
     */
    @Autowired
    public DefaultLocalQueryService(UserQueryDao userQueryDao) throws IllegalArgumentException
    {
        if (userQueryDao == null)
        {
            throw new IllegalArgumentException("userQueryDao cannot be null");
        }
        _userQueryDao = userQueryDao;
        _responseBuilder = new DefaultServiceResponseFactory();
    }

    public void setServiceResponseFactory(ServiceResponseFactory responseBuilder)
    {
        _responseBuilder = responseBuilder;
    }

    @Override // Bean Implementation
    public AuthServiceResponse<AuthUserBaseDetails> getAllGroupsForUser(String username)
    {
        AuthUserBaseDetails result = _userQueryDao.getAllBaseGroupsForUser(username);
        return _responseBuilder.buildSuccessResponse(result);
    }
}
