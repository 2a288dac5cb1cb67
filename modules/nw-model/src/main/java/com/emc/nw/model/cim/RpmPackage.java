/*
 * Pairs an RPM package name and version with the CIM object path it came from, as a JAXB root
 * element.
 */
package com.emc.nw.model.cim;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class RpmPackage {

    private String packageName;
    private String packageVersion;
    private String cimObjectPath;

    /**
     * JAXB derives property names from these accessors, so the XML carries name and version rather
     * than the field names.
     */
    public String getName() {
        return packageName;
    }

    public String getVersion() {
        return packageVersion;
    }

    public String getCimObjectPath() {
        return cimObjectPath;
    }

    public void setName(String in) {
        this.packageName = in;
    }

    public void setVersion(String in) {
        this.packageVersion = in;
    }

    public void setCimObjectPath(String in) {
        this.cimObjectPath = in;
    }

    /**
     * Prints name and version only; cimObjectPath is omitted.
     */
    @Override
    public String toString(){
        return "RpmPackage [ name=" + this.getName() + ", version=" + this.getVersion() + " ]";
    }
}
