/*
 * Carries a host name and its cluster display path as attributes of a hostConfig element.
 */
package com.emc.nw.model.configuration;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Host related configuration
 */
@XmlRootElement(name = "hostConfig")
@XmlType(name = "hostConfig", propOrder = { "name", "hostClusterDisplayPath" })
public class HostConfig {
    private String name;
    // The empty default means the attribute is written with an empty value even when never set,
    // whereas a null name is left out of the XML.
    private String hostClusterDisplayPath = "";

    @XmlAttribute
    public String getName() {
        return name;
    }

    @XmlAttribute
    public String getHostClusterDisplayPath() {
        return hostClusterDisplayPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    // Passing null here means the attribute is left out on marshalling, rather than written empty
    // as with the default.
    public void setHostClusterDisplayPath(String hostClusterDisplayPath) {
        this.hostClusterDisplayPath = hostClusterDisplayPath;
    }
}
