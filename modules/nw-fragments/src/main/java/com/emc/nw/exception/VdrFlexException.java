/*
 * The error stays null until setVdrError is called, because the class defines only the implicit
 * no-argument constructor.
 */
package com.emc.nw.exception;

import com.emc.nw.model.error.VdrError;

/**
 * Checked exception that can carry a VdrError.
 */
public class VdrFlexException extends Exception {

	private static final long serialVersionUID = -5951525855977263048L;

	/**
	 * Optional detail object; callers must allow for null.
	 */
	private VdrError vdrError;
	
	public void setVdrError(VdrError aVdrError){
		vdrError = aVdrError;
	}
	
	public VdrError getVdrError(){
		return vdrError;
	}
	
}
