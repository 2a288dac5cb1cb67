/*
 * Resolves the appliance type from an optional classpath properties resource and falls back to a
 * fixed default.
 */
package com.emc.nw.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The type of appliance this runs on ("networker" unless the classpath resource
 * appliance.properties names another under appliance.type).
 */
public class ApplianceTypeProps {
    private static final Log log = LogFactory.getLog(ApplianceTypeProps.class);
    private static final String PROPS_FILE = "appliance.properties";
    private static final String APPLIANCE_TYPE = "appliance.type";
    private static final String DEFAULT_TYPE = "networker";

    /**
     * Reads and parses the resource on every call; nothing is cached between calls.
     */
    public static String getApplianceType() {
        Properties props = new Properties();
        try (InputStream in = ApplianceTypeProps.class.getClassLoader().getResourceAsStream(PROPS_FILE)) {
            // A missing resource leaves props empty, so the default is returned.
            if (in != null) {
                props.load(in);
            }
        } catch (IOException e) {
            // A read error is only logged, and the method still returns a value instead of
            // throwing.
            log.error("Error while reading " + PROPS_FILE + ": " + e.getMessage());
        }
        return props.getProperty(APPLIANCE_TYPE, DEFAULT_TYPE);
    }
}
