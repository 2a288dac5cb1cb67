/*
 * Checked exception that carries a message, a status code that defaults to 500, an optional map of
 * failed items keyed by integer, and an error id. Two constructors take a locale key, look it up
 * through LocaleTranslator with the connection info, and use the translated text as the message.
 * The message is kept in errMsg and not passed to the Exception superclass, so getErrMsg is the
 * place to read it.
 */
package com.selnenia.emc.nw.model;

import com.selnenia.emc.nw.utils.LocaleTranslator;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;

import java.util.List;
import java.util.Map;

/**
 * Custom Exception for UI
 */
public class RestException extends Exception{

	private static final long serialVersionUID = -5951525855977263048L;

	private String errMsg;
	/**
	 * Stays 500 unless a constructor that takes a status, or setStatus, changes it.
	 */
	private int status = 500;
	private Map<Integer, List<String>> failedItems;
	private String errorId;

	public RestException (String message) {
		super();
		errMsg = message;
	}

	public RestException () {
		super();
	}

	/**
	 * Helper constructor to take default service error msg instead of sending directly
	 */
	public RestException (String messageKey, Object[] messageArgs, NwRestApiInfo connInfo) {
		super();
		// messageArgs go to the translator with the key; the two-argument constructor below passes
		// null for them.
		errMsg = LocaleTranslator.getLocale(messageKey,messageArgs,connInfo);
	}

	public RestException (String messageKey, NwRestApiInfo connInfo) {
		super();
		errMsg = LocaleTranslator.getLocale(messageKey,null,connInfo);
	}

	/**
	 * The failedItems reference is stored as given and may be null.
	 */
	public RestException (String message, int status, Map<Integer, List<String>> failedItems ) {
		super();
		errMsg = message;
		this.status = status;
		this.failedItems = failedItems;
	}

	public RestException (String message, int status) {
		super();
		errMsg = message;
		this.status = status;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Map<Integer, List<String>> getFailedItems() {
		return failedItems;
	}

	public void setFailedItems(Map<Integer, List<String>> failedItems) {
		this.failedItems = failedItems;
	}

	public String getErrorId() {
		return errorId;
	}

	public void setErrorId(String errorId) {
		this.errorId = errorId;
	}
}
