/*
 * Binds the VbaInfo type: a client name and a vCenterHost string, both required and nillable, plus
 * any trailing extra elements kept under lax handling.
 */
package com.emc.nw.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VbaInfo", propOrder = {
    "clientName",
    "vCenterHost",
    "any"
})
public class VbaInfo {

    @XmlElement(required = true, nillable = true)
    protected String clientName;
    // With field access, the element name vCenterHost comes from this field, while the getter is
    // spelled getVCenterHost; the getter name has no effect on the XML.
    @XmlElement(required = true, nillable = true)
    protected String vCenterHost;
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String value) {
        this.clientName = value;
    }

    public String getVCenterHost() {
        return vCenterHost;
    }

    public void setVCenterHost(String value) {
        this.vCenterHost = value;
    }

    // Live list, created on first call.
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
