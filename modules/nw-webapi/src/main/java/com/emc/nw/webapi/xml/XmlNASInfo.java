/*
 * Request to probe a NAS client: the client, its management credentials, the probe type and the
 * save set to check.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * No validation method is declared, so any field may arrive null. JSON lists the fields as
 * hostname, password, savesetName, type and userName.
 */
@XmlType(name = "NASInfo", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlNASInfo {
    /**
     * Request values are kept as given, and none is trimmed or checked here, so an empty hostname
     * reaches callers unchanged.
     */
    private String hostname;
    private String userName;
    /**
     * The password getter carries XmlElement, so a set password is serialized with the other
     * fields whenever this object is written.
     */
    private String password;
    private XmlEnumProbeValue type;
    private String savesetName;

    @XmlElement(name = "hostname")
    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    @XmlElement(name = "userName")
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @XmlElement(name = "password")
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @XmlElement(name = "type")
    public XmlEnumProbeValue getType() {
        return type;
    }

    public void setType(XmlEnumProbeValue type) {
        this.type = type;
    }

    @XmlElement(name = "savesetName")
    public String getSavesetName() {
        return savesetName;
    }

    public void setSavesetName(String savesetName) {
        this.savesetName = savesetName;
    }
}
