package com.emc.nw.common.exception;

import com.emc.nw.common.util.CommonLocaleTranslator;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;

/**
 * Checked exception of the REST clients: a message and the code of the failed call (500 unless
 * given). The key constructors translate a message key in the locale of the connection.
 */
public class McuiException extends Exception {

	private static final long serialVersionUID = 2481137904561937015L;

	private String message;
	private int exceptionCode = 500;

	public McuiException(String message) {
		super();
		this.message = message;
	}

	public McuiException(String message, int exceptionCode) {
		super();
		this.message = message;
		this.exceptionCode = exceptionCode;
	}

	public McuiException(String messageKey, NwRestApiInfo connInfo) {
		super();
		this.message = CommonLocaleTranslator.getLocale(messageKey, null, connInfo);
	}

	public McuiException(String messageKey, Object[] messageArgs, NwRestApiInfo connInfo) {
		super();
		this.message = CommonLocaleTranslator.getLocale(messageKey, messageArgs, connInfo);
	}

	@Override
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getExceptionCode() {
		return exceptionCode;
	}
}
