/*
 * Checked exception that carries only a message, handed to Exception.
 */
package com.emc.nw.common.exception;

public class BrowseException extends Exception {

	private static final long serialVersionUID = -3016772095843725127L;

	public BrowseException(String message){
		super(message);
	}

}
