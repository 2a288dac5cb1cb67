/*
 * Loads the settings file nwui-app.properties from the conf folder under the catalina.base system
 * property into a static Properties object that every instance shares, then serves its values by
 * key. The constructor does the load, so values can be read once a ServerPropertyManager exists.
 * Each getter passes one fixed key to getProperty and returns the raw string, or null when the key
 * is absent.
 */
package com.emc.nw.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component("ServerPropertyManager")
@Scope("singleton")
public class ServerPropertyManager {
    private static final Log log = LogFactory.getLog(ServerPropertyManager.class);
    private static final String CONFIG_FILE = "nwui-app.properties";
    private static final String CATALINA_BASE = "catalina.base";
    private static final String TOMCAT_CONF_DIR = "conf";
    /**
     * Static, so it is shared across instances; constructing a second instance loads the file
     * again into the same object, overwriting keys present in the file and keeping the rest.
     */
    private static Properties props = new Properties();
    private static final String SERVER_HOSTNAME = "server.hostname";
    private static final String SERVER_PORT = "server.port";
    private static final String AUTHC_HOSTNAME = "authc.hostname";
    private static final String AUTHC_PORT = "authc.port";
    private static final String DEV_MODE = "dev.mode";
    private static final String MONITORING_HOSTNAME = "monitoring.hostname";
    private static final String MONITORING_PORT = "monitoring.port";
    private static final String SUPPORTED_LOCALES = "supported.locales";
    
    public ServerPropertyManager() {
        // load global properties from tomcat conf folder
    	loadProperties();
    }
    
    private void loadProperties() {
        // If catalina.base is unset, System.getProperty returns null and the path begins with the
        // text "null".
        String path = System.getProperty(CATALINA_BASE) + File.separator + TOMCAT_CONF_DIR 
        		+ File.separator + CONFIG_FILE;
        try (InputStream inputStream = new FileInputStream(path)) {
            if (inputStream != null) {
                props.load(inputStream);
            }
        } catch (IOException e) {
        	// A missing or unreadable file is only logged (FileNotFoundException is an
        	// IOException). props then stays as it was, which is empty on the first load, so every
        	// getter returns null.
        	log.error("Error while loading config file " + path, e);
        }
    }
    
    /**
     * Get a property from the server configuration
     * @param key - property to return
     * @return - string value of the property
     */
    public String getProperty(String key) {
    	String value = null;
    	// A null key returns null without reaching props.
    	if (key != null) {
    		value = props.getProperty(key);
    	}
    	return value;
    }

    public String getServerHostname() {
    	return getProperty(SERVER_HOSTNAME);
    }

    public String getServerPort() {
    	return getProperty(SERVER_PORT);
    }

    public String getAuthcHostname() {
    	return getProperty(AUTHC_HOSTNAME);
    }

    public String getAuthcPort() {
    	return getProperty(AUTHC_PORT);
    }

    /**
     * "true" when the UI runs in developer mode; null when the key is not set
     */
    public String getIsDevMode() {
    	return getProperty(DEV_MODE);
    }

    public String getMonitoringHostName() {
    	return getProperty(MONITORING_HOSTNAME);
    }

    public String getMonitoringPort() {
    	return getProperty(MONITORING_PORT);
    }

    /**
     * Comma separated language codes, e.g. "en,fr"
     */
    public String getSupportedLocalesCode() {
    	return getProperty(SUPPORTED_LOCALES);
    }
}
