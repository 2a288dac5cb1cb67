package com.emc.brs.auth.util;

import com.emc.brs.auth.common.admin.util.ServicePropertyManager;

import java.io.File;
import java.io.IOException;

import org.apache.tomcat.util.IntrospectionUtils;

/**
 * Property source class for decoding the keystore/key passwords.
 * The BRS Authc Tomcat property of ${keystore.password} uses this
 * property source to decode the obfuscated keystore password in the
 * CATALINA_BASE/conf/authc-server-app.properties file in the Server.xml
 * for running the Tomcat server.
 */
public class ServicePropertyDecoder implements IntrospectionUtils.PropertySource {
    ServicePropertyManager _manager = null;

    public ServicePropertyDecoder() throws IOException {
        this(null);
    }

    public ServicePropertyDecoder(String resPath) throws IOException {
        String path = resPath;
        if (path == null) {
            path = System.getProperty("catalina.base") +
                   File.separator + "conf" + File.separator +
                   "authc-server-app.properties";
        }

        _manager = new ServicePropertyManager(path);
        _manager.readResource();
    }

    @Override
    public String getProperty(String propName) {
        return _manager.getDecodedProperty(propName);
    }
}
