package com.emc.nw.common.exception;

import com.emc.nw.model.error.VdrError;

/**
 * Checked exception that can carry a VdrError (null when none was given).
 */
public class VdrException extends Exception {

	private static final long serialVersionUID = 6470851623420388254L;

	private VdrError vdrError;

	public VdrException() {
	}

	public VdrException(VdrError vdrError) {
		this.vdrError = vdrError;
	}

	public VdrError getVdrError() {
		return vdrError;
	}

}
