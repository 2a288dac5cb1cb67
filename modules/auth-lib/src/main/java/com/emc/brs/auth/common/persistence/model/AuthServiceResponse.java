package com.emc.brs.auth.common.persistence.model;

import com.emc.brs.auth.common.exception.ErrorMessage;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AuthServiceResponse<DataT> implements ServiceResponse<AuthResponseStatus, DataT, ErrorMessage> {
	private AuthResponseStatus _status = AuthResponseStatus.ERROR;
	private DataT _data = null;
	private ErrorMessage _message = null;
	
	protected AuthServiceResponse() { }
	
	public AuthServiceResponse(AuthResponseStatus status, DataT data, ErrorMessage message) {
		setStatus(status);
		setData(data);
		setMessage(message);
	}
	
	/**
	 * @return the status
	 */
	@Override
	public AuthResponseStatus getStatus() {
		return _status;
	}


	/**
	 * @param status the status to set
	 */
	@Override
	public void setStatus(AuthResponseStatus status) {
		_status = status;
	}


	/**
	 * @return the data
	 */
	@Override
	public DataT getData() {
		return _data;
	}


	/**
	 * @param data the data to set
	 */
	@Override
	public void setData(DataT data) {
		_data = data;
	}


	/**
	 * @return the message
	 */
	@Override
	public ErrorMessage getMessage() {
		return _message;
	}


	/**
	 * @param message the message to set
	 */
	@Override
	public void setMessage(ErrorMessage message) {
		_message = message;
	}
	
	
}
