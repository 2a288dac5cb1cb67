/*
 * Unchecked error holding the Long id that was not found. getMessage() stays null, so read getId()
 * instead.
 */
package com.emc.brs.auth.cli.exception;

public class UserAccountOptionIdNotFoundException extends RuntimeException {
    private Long _id;
    private static final long serialVersionUID = 1L;

    public UserAccountOptionIdNotFoundException(Long id) {
        _id = id;
    }

    public Long getId() {
        return _id;
    }
}
