package com.emc.nw.common.cache;

/**
 * Thrown when a cached entry is missing or older than the age the caller accepts, so the caller
 * has to fetch it again.
 */
public class DoRefreshException extends Exception {

    private static final long serialVersionUID = -1793482470015349267L;

    public DoRefreshException(String message) {
        super(message);
    }
}
