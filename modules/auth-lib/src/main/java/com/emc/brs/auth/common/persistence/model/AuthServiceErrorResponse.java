/*
 * Error reply whose status is always AuthResponseStatus.ERROR and whose data is always null; only
 * the ErrorMessage varies, and Jackson omits null fields.
 */
package com.emc.brs.auth.common.persistence.model;

import com.emc.brs.auth.common.exception.ErrorMessage;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AuthServiceErrorResponse extends AuthServiceResponse<Object> {
	protected AuthServiceErrorResponse() {
		super(AuthResponseStatus.ERROR, null, null);
	}
	
	public AuthServiceErrorResponse(ErrorMessage message) {
		super(AuthResponseStatus.ERROR, null, message);
	}
}
