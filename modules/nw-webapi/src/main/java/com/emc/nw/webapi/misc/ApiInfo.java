/*
 * Holds the API name and version, read once from api.xml under the directory
 * SysConfig.getWebInfDir returns and cached in a lazily built singleton. If JAXB cannot read the
 * file, the built-in defaults remain.
 */
package com.emc.nw.webapi.misc;

import com.emc.nw.webapi.common.SysConfig;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApiInfo {
    private static final Logger logger = LoggerFactory.getLogger(ApiInfo.class);

    private static ApiInfo instance;
    private String name;
    private String version;

    private ApiInfo() {
        name = "NetWorker REST API";
        version = "unknown";

        File f = new File(SysConfig.getWebInfDir() + "/api.xml");
        XmlApi api = null;
        try {
            JAXBContext jc = JAXBContext.newInstance(XmlApi.class);
            Unmarshaller um = jc.createUnmarshaller();
            api = (XmlApi)um.unmarshal(f);
        } catch (JAXBException e) {
            logger.warn("Unable to read API version: {}", e.getMessage(), e);
            // Returning here keeps the default name and the "unknown" version set above. Any file
            // that JAXB cannot read or parse ends in this branch.
            return;
        }

        name = api.getName();
        version = api.getVersion();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the file is never
     * reread after that.
     */
    public synchronized static ApiInfo getInstance() {
        if (instance == null) {
            instance = new ApiInfo();
        }
        return instance;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
