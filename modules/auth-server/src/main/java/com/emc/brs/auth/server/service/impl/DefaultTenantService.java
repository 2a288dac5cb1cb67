package com.emc.brs.auth.server.service.impl;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.Tenant;
import com.emc.brs.auth.common.persistence.model.TenantContainer;
import com.emc.brs.auth.common.service.ServiceResponseFactory;
import com.emc.brs.auth.common.service.impl.DefaultServiceResponseFactory;
import com.emc.brs.auth.server.dataaccess.TenantDao;
import com.emc.brs.auth.server.exception.TenantIdNotFoundException;
import com.emc.brs.auth.server.service.TenantService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Default implementation for the {@link TenantService} interface.
 * <p/>
 * This class makes no assumptions as to the return values of any method.
 */
@Repository
public class DefaultTenantService implements TenantService
{
    private final TenantDao _tenantDao;
    private ServiceResponseFactory _responseBuilder;

    /**
     * Constructor
     *
     * @throws IllegalArgumentException if the supplied {@link TenantDao} is <code>null</code>
     */
    @Autowired
    public DefaultTenantService(TenantDao tenantDao) throws IllegalArgumentException
    {
        if (tenantDao == null)
        {
            throw new IllegalArgumentException("tenantDao cannot be null");
        }
        _tenantDao = tenantDao;
        _responseBuilder = new DefaultServiceResponseFactory();
    }

    public void setServiceResponseFactory(ServiceResponseFactory responseBuilder)
    {
        _responseBuilder = responseBuilder;
    }

    @Override // Bean Implementation
    public AuthServiceResponse<Tenant> createTenant(Tenant tenant)
    {
        Tenant result = _tenantDao.createTenant(tenant);
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override // Bean Implementation
    public AuthServiceResponse<Tenant> getTenantById(Long id)
    {
        // Get tenant entity from data access implementation
        Tenant result = _tenantDao.getTenantById(id);

        // if the tenant does not exist throw exception else return response
        if (result == null)
        {
            throw new TenantIdNotFoundException(id);
        }
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override // Bean Implementation
    public AuthServiceResponse<Tenant> getTenantByName(String name)
    {
        Tenant result = _tenantDao.getTenantByName(name);
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override // Bean Implementation
    public AuthServiceResponse<Tenant> getTenantByAlias(String alias)
    {
        Tenant result = _tenantDao.getTenantByAlias(alias);
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override // Bean Implementation
    public AuthServiceResponse<TenantContainer> getAllTenants()
    {
        TenantContainer result = _tenantDao.getAllTenants();
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override // Bean Implementation
    public AuthServiceResponse<Tenant> updateTenantById(Long id, Tenant tenant)
    {
        Tenant result = _tenantDao.updateTenantById(id, tenant);
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override // Bean Implementation
    public void deleteTenantById(Long id)
    {
        _tenantDao.deleteTenantById(id);
    }
}
