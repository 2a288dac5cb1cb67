/*
 * Reads system properties by key, with forms that test presence, return text or a boolean, and
 * take a caller-given default value.
 */
package com.emc.brs.auth.server.core;

/**
 * Reads the system properties given to the auth server.
 */
public interface SystemPropertyService {

    boolean hasSystemProperty(String systemPropertyKey);

    String getSystemProperty(String systemPropertyKey);

    String getSystemProperty(String systemPropertyKey, String systemPropertyDefaultValue);

    boolean getBooleanSystemProperty(String systemPropertyKey);

    boolean getBooleanSystemProperty(String systemPropertyKey, boolean systemPropertyDefaultValue);
}
