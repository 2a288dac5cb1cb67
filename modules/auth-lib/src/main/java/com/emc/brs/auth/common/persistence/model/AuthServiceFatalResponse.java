/*
 * Fatal reply whose status is always AuthResponseStatus.FAILURE and whose data is always null;
 * only the ErrorMessage varies, and Jackson omits null fields.
 */
package com.emc.brs.auth.common.persistence.model;

import com.emc.brs.auth.common.exception.ErrorMessage;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AuthServiceFatalResponse extends AuthServiceResponse<Object> {
	protected AuthServiceFatalResponse() {
		super(AuthResponseStatus.FAILURE, null, null);
	}
	
	public AuthServiceFatalResponse(ErrorMessage message) {
		super(AuthResponseStatus.FAILURE, null, message);
	}
}
