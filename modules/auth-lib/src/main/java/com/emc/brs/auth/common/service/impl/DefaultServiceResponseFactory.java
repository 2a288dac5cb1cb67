/*
 * Implements the response factory with plain constructor calls and no fields, so one instance can
 * serve every caller.
 */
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
		// A success always carries AuthResponseStatus.OK with the given data, which is passed
		// through even when null, and passes null as the third constructor argument.
		return new AuthServiceResponse<>(AuthResponseStatus.OK,
			data, null);
	}
	
	@Override
	public AuthServiceErrorResponse buildErrorResponse(ErrorMessage error)
	{
		return new AuthServiceErrorResponse(error);
	}
	
	@Override
	public AuthServiceFatalResponse buildFatalResponse(ErrorMessage error)
	{
		return new AuthServiceFatalResponse(error);
	}
}
