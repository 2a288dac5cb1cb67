/*
 * Group create, read, update and delete service that forwards each call to GroupDao and wraps the
 * result in a success response from a replaceable response factory. Only the two lookups check for
 * a missing group: they turn a null DAO result into GroupIdNotFoundException or
 * GroupNameNotFoundException, so callers get an exception rather than a response with empty data.
 * Create, update and list wrap whatever the DAO returns without checking it, and delete returns
 * nothing.
 */
package com.emc.brs.auth.server.service.impl;

import com.emc.brs.auth.common.persistence.model.AuthGroup;
import com.emc.brs.auth.common.persistence.model.AuthGroupContainer;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.service.ServiceResponseFactory;
import com.emc.brs.auth.common.service.impl.DefaultServiceResponseFactory;
import com.emc.brs.auth.server.dataaccess.GroupDao;
import com.emc.brs.auth.server.exception.GroupIdNotFoundException;
import com.emc.brs.auth.server.exception.GroupNameNotFoundException;
import com.emc.brs.auth.server.service.GroupService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DefaultGroupService implements GroupService {
    private final GroupDao _groupDao;

    private ServiceResponseFactory _responseBuilder;

    @Autowired
    public DefaultGroupService(GroupDao groupDao) throws IllegalArgumentException {
        if (groupDao == null)
            throw new IllegalArgumentException("groupDao cannot be null");

        _groupDao = groupDao;
        // Default response factory. setServiceResponseFactory can swap it later, and any request
        // after the swap uses the new one.
        _responseBuilder = new DefaultServiceResponseFactory();
    }

    public void setServiceResponseFactory(ServiceResponseFactory responseBuilder) {
        _responseBuilder = responseBuilder;
    }

    @Override
    public AuthServiceResponse<AuthGroup> createGroup(AuthGroup group) {
        AuthGroup result = _groupDao.createGroup(group);
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override
    public AuthServiceResponse<AuthGroup> getGroupById(Long gid) {
        AuthGroup result = _groupDao.getGroupById(gid);

		// A null DAO result means no group has this id. The exception carries the id so the caller
		// can report which one was missing.
		if (result == null) {
			throw new GroupIdNotFoundException(gid);
		}

        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override
    public AuthServiceResponse<AuthGroup> getGroupByName(String name) {
        AuthGroup result = _groupDao.getGroupByName(name);

		// Lookups by name follow the same rule: a null result becomes GroupNameNotFoundException
		// carrying the name, never a success response.
		if (result == null) {
			throw new GroupNameNotFoundException(name);
		}

        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override
    public AuthServiceResponse<AuthGroupContainer> getAllGroups() {
        AuthGroupContainer result = _groupDao.getAllGroups();
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override
    public AuthServiceResponse<AuthGroup> updateGroupById(Long gid, AuthGroup group) {
        AuthGroup result = _groupDao.updateGroupById(gid, group);
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override
    public void deleteGroupById(Long gid) {
        _groupDao.deleteGroupById(gid);
    }
}
