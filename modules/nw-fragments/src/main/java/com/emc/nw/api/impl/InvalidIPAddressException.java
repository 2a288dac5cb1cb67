/*
 * Checked exception that keeps the rejected address string next to its message, so callers can
 * report exactly which input failed.
 */
package com.emc.nw.api.impl;

/**
 * This Exception is thrown when incorrect IPV4 or IPV6 address is encountered
 */
public class InvalidIPAddressException extends Exception {

    private static final long serialVersionUID = 2L;

    private String invalidIPAddress;

    public InvalidIPAddressException(String message, String invalidIPAddress, Throwable cause) {
        super(message, cause);
        this.invalidIPAddress = invalidIPAddress;
    }

    /**
     * The address is shown in square brackets in the message; a null address appears as [null].
     */
    public InvalidIPAddressException(final String invalidIPAddress) {
        super("Invalid IP Address given: [" + invalidIPAddress + ']');
        this.invalidIPAddress = invalidIPAddress;
    }

    public String getInvalidIPAddress() {
        return this.invalidIPAddress;
    }
}
