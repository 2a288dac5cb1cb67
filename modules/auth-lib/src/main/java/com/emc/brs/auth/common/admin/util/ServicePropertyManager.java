package com.emc.brs.auth.common.admin.util;

import com.emc.brs.auth.common.util.Base64Util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ServicePropertyManager {
    private Properties _props = new Properties();
    private String _resourcePath = null;

    public ServicePropertyManager(String resourcePath) {
        _resourcePath = resourcePath;
    }

    /**
     * Reading the property file at the resource path and adding it to the properties.
     * 
     * @throws IOException
     */
    public void readResource() throws IOException {
        InputStream input = null;

        try {
            input = new FileInputStream(_resourcePath);
            _props.load(input);
        } catch (IOException e) {
            throw e;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    throw e;
                }
            }
        }
    }

    /*
     * Method that Base64-encodes any string
     */
    public static String encodeProperty(String str) {
        return Base64Util.encode(str);
    }

    /*
     * Method that returns the Base64-decoded value of a property, or null if it is not set
     */
    public String getDecodedProperty(String propName) {
        if (_props.getProperty(propName) == null) {
            return null;
        } else {
            return Base64Util.decode(_props.getProperty(propName));
        }
    }

    /**
     * Returns a property with the property name propName.
     * 
     * @param propName
     *            Property key
     * 
     * @return The property with the name propName or null if no such property exists
     */
    public String getProperty(String propName) {
        if (_props.getProperty(propName) == null) {
            return null;
        } else {
            return _props.getProperty(propName);
        }
    }

    public String getResourcePath() {
        return _resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        _resourcePath = resourcePath;
    }

}
