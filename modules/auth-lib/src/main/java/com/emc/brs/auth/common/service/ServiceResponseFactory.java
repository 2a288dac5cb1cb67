/*
 * Declares how service results are wrapped: a success carries a payload of any type through the
 * generic DataT, while error and fatal responses each wrap an ErrorMessage.
 */
package com.emc.brs.auth.common.service;

import com.emc.brs.auth.common.exception.ErrorMessage;
import com.emc.brs.auth.common.persistence.model.AuthServiceErrorResponse;
import com.emc.brs.auth.common.persistence.model.AuthServiceFatalResponse;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;

public interface ServiceResponseFactory
{
	public <DataT> AuthServiceResponse<DataT> buildSuccessResponse(DataT data);
	
	public AuthServiceErrorResponse buildErrorResponse(ErrorMessage error);
	
	public AuthServiceFatalResponse buildFatalResponse(ErrorMessage error);
}
