package com.emc.brs.auth.common.service.impl;

import com.emc.brs.auth.common.exception.ErrorMessage;
import com.emc.brs.auth.common.persistence.model.AuthResponseStatus;
import com.emc.brs.auth.common.persistence.model.AuthServiceErrorResponse;
import com.emc.brs.auth.common.persistence.model.AuthServiceFatalResponse;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.service.ServiceResponseFactory;

public class DefaultServiceResponseFactory implements ServiceResponseFactory
{
	@Override
	public <DataT> AuthServiceResponse<DataT> buildSuccessResponse(DataT data)
	{
		AuthServiceResponse<DataT> response = new AuthServiceResponse<>(AuthResponseStatus.OK,
			data, null);
		return response;
	}
	
	@Override
	public AuthServiceErrorResponse buildErrorResponse(ErrorMessage error)
	{
		AuthServiceErrorResponse response = new AuthServiceErrorResponse(error);
		return response;
	}
	
	@Override
	public AuthServiceFatalResponse buildFatalResponse(ErrorMessage error)
	{
		AuthServiceFatalResponse response = new AuthServiceFatalResponse(error);
		return response;
	}
}
