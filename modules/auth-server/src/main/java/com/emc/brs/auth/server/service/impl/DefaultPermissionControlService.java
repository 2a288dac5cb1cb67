/*
 * Exposes permission create, read, update and delete operations by passing each call to the
 * PermissionDao and wrapping any returned entity or container in a success AuthServiceResponse
 * built by the response factory. The DAO is fixed at construction. The factory starts as a
 * DefaultServiceResponseFactory and can be swapped through the setter. Only the by-id lookup
 * checks for a missing entity and turns it into an exception; the other reads and writes wrap
 * whatever the DAO returns. Deletion returns no response object.
 */
package com.emc.brs.auth.server.service.impl;

import com.emc.brs.auth.common.persistence.model.AuthPermission;
import com.emc.brs.auth.common.persistence.model.AuthPermissionContainer;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.service.ServiceResponseFactory;
import com.emc.brs.auth.common.service.impl.DefaultServiceResponseFactory;
import com.emc.brs.auth.server.dataaccess.PermissionDao;
import com.emc.brs.auth.server.exception.PermissionIdNotFoundException;
import com.emc.brs.auth.server.service.PermissionControlService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Default implementation for the {@link PermissionControlService} interface.
 * <p/>
 * This class makes no assumptions as to the return values of any method.
 */
@Repository
public class DefaultPermissionControlService implements PermissionControlService
{
    /**
     * Final and checked for null in the constructor, so every operation can call it directly.
     */
    private final PermissionDao _permissionDao;
    /**
     * One factory builds the responses for every operation. It is not final, so the setter can
     * replace it at any time.
     */
    private ServiceResponseFactory _responseBuilder;

    /**
     * Constructor
     *
     * @throws IllegalArgumentException if the supplied {@link PermissionDao} is <code>null</code>
     */
    @Autowired
    public DefaultPermissionControlService(PermissionDao permissionDao) throws IllegalArgumentException
    {
        if (permissionDao == null)
        {
            throw new IllegalArgumentException("permissionDao cannot be null");
        }
        _permissionDao = permissionDao;
        _responseBuilder = new DefaultServiceResponseFactory();
    }

    /**
     * Stores the argument without checking it, and the new factory applies to every later call.
     */
    public void setServiceResponseFactory(ServiceResponseFactory responseBuilder)
    {
        _responseBuilder = responseBuilder;
    }

    @Override // Bean Implementation
    public AuthServiceResponse<AuthPermission> createPermission(AuthPermission permission)
    {
        AuthPermission result = _permissionDao.createPermission(permission);
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override // Bean Implementation
    public AuthServiceResponse<AuthPermission> getPermissionById(Long id)
    {
        // Get permission entity from data access implementation
        AuthPermission result = _permissionDao.getPermissionById(id);

        // if the permission does not exist throw exception else return response
        if (result == null)
        {
            // A missing id ends the call with an exception instead of a success response that
            // holds null.
            throw new PermissionIdNotFoundException(id);
        }
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override // Bean Implementation
    public AuthServiceResponse<AuthPermissionContainer> getPermissionsByName(String name)
    {
        // Unlike the by-id lookup, there is no null check here. A name with no match is wrapped as
        // whatever container or null the DAO returns.
        AuthPermissionContainer result = _permissionDao.getPermissionsByName(name);
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override // Bean Implementation
    public AuthServiceResponse<AuthPermissionContainer> getAllPermissions()
    {
        AuthPermissionContainer result = _permissionDao.getAllPermissions();
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override // Bean Implementation
    public AuthServiceResponse<AuthPermission> updatePermissionById(Long id, AuthPermission permission)
    {
        // The id and the new values go to the DAO unchanged, and its returned permission, even
        // null, is wrapped as a success.
        AuthPermission result = _permissionDao.updatePermissionById(id, permission);
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override // Bean Implementation
    public void deletePermissionById(Long id)
    {
        // Nothing is wrapped or returned, so any failure reaches the caller only as an exception
        // from the DAO.
        _permissionDao.deletePermissionById(id);
    }
}
