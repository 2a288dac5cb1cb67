/*
 * JAXB binding of WEB-INF/api.xml, which names the API and its version:
 * <api><name>...</name><version>...</version></api>
 */
package com.emc.nw.webapi.misc;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "api")
public class XmlApi {
    private String name;
    private String version;

    /**
     * JAXB binds the element through this getter paired with setName, since the private field
     * carries no annotation; an absent name element leaves the field null.
     */
    @XmlElement(name = "name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Bound the same way as name, through this getter and setVersion.
     */
    @XmlElement(name = "version")
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
