/*
 * Unchecked error holding the name of a missing config. getMessage() stays null, so read getName()
 * instead.
 */
package com.emc.brs.auth.cli.exception;

public class ConfigNotFoundException extends RuntimeException {
    private String _name;
    private static final long serialVersionUID = 1L;

    public ConfigNotFoundException(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }
}
