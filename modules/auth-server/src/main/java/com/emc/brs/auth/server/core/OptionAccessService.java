package com.emc.brs.auth.server.core;

/**
 * Reads the runtime options of the auth server, falling back to a default value when an option is
 * not stored or cannot be converted.
 */
public interface OptionAccessService {

    String getStringOption(ConfigOption configOption);

    String getStringOption(ConfigOption configOption, String defaultValue);

    int getIntOption(ConfigOption configOption);

    int getIntOption(ConfigOption configOption, int defaultValue);

    boolean getBoolOption(ConfigOption configOption);

    boolean getBoolOption(ConfigOption configOption, boolean defaultValue);
}
