package com.emc.brs.auth.server.service.impl;

import com.emc.brs.auth.common.persistence.model.AuthOption;
import com.emc.brs.auth.common.persistence.model.AuthOptionContainer;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.service.ServiceResponseFactory;
import com.emc.brs.auth.common.service.impl.DefaultServiceResponseFactory;
import com.emc.brs.auth.server.dataaccess.OptionDao;
import com.emc.brs.auth.server.exception.PermissionIdNotFoundException;
import com.emc.brs.auth.server.service.OptionControlService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Default implementation for the {@link OptionControlService} interface.
 * <p/>
 * This class makes no assumptions as to the return values of any method.
 */
@Repository
public class DefaultOptionControlService implements OptionControlService
{
    private final OptionDao _optionDao;
    private ServiceResponseFactory _responseBuilder;

    /**
     * Constructor
     *
     * @throws IllegalArgumentException if the supplied {@link OptionDao} is <code>null</code>
     */
    @Autowired
    public DefaultOptionControlService(OptionDao optionDao) throws IllegalArgumentException
    {
        if (optionDao == null)
        {
            throw new IllegalArgumentException("optionDao cannot be null");
        }
        _optionDao = optionDao;
        _responseBuilder = new DefaultServiceResponseFactory();
    }

    public void setServiceResponseFactory(ServiceResponseFactory responseBuilder)
    {
        _responseBuilder = responseBuilder;
    }

    @Override // Bean Implementation
    public AuthServiceResponse<AuthOption> createOption(AuthOption option)
    {
        AuthOption result = _optionDao.createOption(option);
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override // Bean Implementation
    public AuthServiceResponse<AuthOption> getOptionById(Long id)
    {
        // Get option entity from data access implementation
        AuthOption result = _optionDao.getOptionById(id);

        // if the option does not exist throw exception else return response
        if (result == null)
        {
            throw new PermissionIdNotFoundException(id);
        }
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override // Bean Implementation
    public AuthServiceResponse<AuthOption> getOptionByName(String name)
    {
        AuthOption result = _optionDao.getOptionByName(name);
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override // Bean Implementation
    public AuthServiceResponse<AuthOptionContainer> getAllOptions()
    {
        AuthOptionContainer result = _optionDao.getAllOptions();
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override // Bean Implementation
    public AuthServiceResponse<AuthOption> updateOptionById(Long id, AuthOption option)
    {
        AuthOption result = _optionDao.updateOptionById(id, option);
        return _responseBuilder.buildSuccessResponse(result);
    }

    @Override // Bean Implementation
    public void deleteOptionById(Long id)
    {
        _optionDao.deleteOptionById(id);
    }
}
