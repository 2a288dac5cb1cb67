/*
 * Unchecked error holding the name of a missing permission. getMessage() stays null, so read
 * getName() instead.
 */
package com.emc.brs.auth.cli.exception;

public class PermissionNotFoundException extends RuntimeException {
    private String _name;
    private static final long serialVersionUID = 1L;

    public PermissionNotFoundException(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }
}
