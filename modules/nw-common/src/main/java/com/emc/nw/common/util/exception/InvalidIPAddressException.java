/*
 * Checked exception that carries the rejected address string, readable through
 * getInvalidIPAddress.
 */
package com.emc.nw.common.util.exception;

public class InvalidIPAddressException extends Exception {

	private static final long serialVersionUID = 2L;
	
	private String invalidIPAddress;
	
	/**
	 * Takes a caller message and cause; the other constructor builds its message from the address.
	 */
	public InvalidIPAddressException(String message, String addr, Throwable thrown) {
		super(message, thrown);
		this.invalidIPAddress = addr;
	}
	
	public InvalidIPAddressException(String invalidIPAddress) {
		super("Invalid IP Address given: [" + invalidIPAddress + "]");
		this.invalidIPAddress = invalidIPAddress;
	}
	
	public String getInvalidIPAddress() {
		return this.invalidIPAddress;
	}

}
