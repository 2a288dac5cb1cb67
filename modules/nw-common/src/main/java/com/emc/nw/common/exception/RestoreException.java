/*
 * Checked exception, so callers must catch or declare it; the one-argument constructor keeps the
 * caller's message as given.
 */
package com.emc.nw.common.exception;

public class RestoreException extends Exception {

	private static final long serialVersionUID = 3792254143780459784L;
	
	public RestoreException(){
		super("BrowseException");
	}
	
	public RestoreException(String message){
		super(message);
	}

}
