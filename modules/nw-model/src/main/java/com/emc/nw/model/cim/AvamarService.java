/*
 * Describes one service by name, a three-state status and its CIM object path, for JAXB
 * marshalling as a root element.
 */
package com.emc.nw.model.cim;

import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Avamar Service model
 */
@XmlRootElement
public class AvamarService {

    /** Supported services **/
    public static final String AVAGENT_SVC = "avagent-vmware";
    /**
     * Static constants are not JAXB properties, so these names never appear in the marshalled XML.
     */
    public static final String FLR_SVC = "vmwareflr";

    /**
     * The status field starts as null, not Unknown, until setStatus is called.
     */
    public static enum serviceStatusEnum {
        Unknown, Running, Stopped
    };

    private String serviceName;
    private serviceStatusEnum status;
    private String cimObjectPath;

    public void setName(String in) {
        this.serviceName = in;
    }

    public void setStatus(serviceStatusEnum in) {
        this.status = in;
    }

    public void setCimObjectPath(String in) {
        this.cimObjectPath = in;
    }

    public String getName() {
        return serviceName;
    }

    public serviceStatusEnum getStatus() {
        return status;
    }

    public String getCimObjectPath() {
        return cimObjectPath;
    }

    /**
     * cimObjectPath is left out of this text.
     */
    public String toString(){
        return "AvamarService [ name=" + this.getName() + ", status=" + this.getStatus() + " ]";

    }
}
