/*
 * Unchecked error holding the Long user id that was not found. getMessage() stays null, so read
 * getUserId() instead.
 */
package com.emc.brs.auth.cli.exception;

public class UserAccountOptionUserIdNotFoundException extends RuntimeException {
    private Long _userId;
    private static final long serialVersionUID = 1L;

    public UserAccountOptionUserIdNotFoundException(Long userId) {
        _userId = userId;
    }

    public Long getUserId() {
        return _userId;
    }
}
