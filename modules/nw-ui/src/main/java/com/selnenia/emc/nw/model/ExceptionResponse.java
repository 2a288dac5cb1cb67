/*
 * Body of an error answer: the status code, the message, the failed items keyed by integer and
 * the error id of a RestException.
 */
package com.selnenia.emc.nw.model;

import java.util.List;
import java.util.Map;

public class ExceptionResponse {

	private int errorCode;
	private String errorMessage;
	private Map<Integer, List<String>> failedItems;
	private String errorId;

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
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
