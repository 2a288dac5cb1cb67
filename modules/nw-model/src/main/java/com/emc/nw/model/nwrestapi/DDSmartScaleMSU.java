/*
 * Plain data holder for one mobile unit: its name, the network groups and access IPs it uses, its
 * system pool and a user. Jackson binds each field through its annotation. Because ignoreUnknown
 * is set, unrecognised keys are dropped instead of failing deserialization.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ddSmartScaleMSU", propOrder = {
        "name",
        "networkGroup",
        "systemPool",
        "dataAccessIP",
        "user"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class DDSmartScaleMSU {
    @JsonProperty("name")
    private String name;
    @JsonProperty("networkGroup")
    private List<String> networkGroup;
    @JsonProperty("systemPool")
    private String systemPool;
    // The Java name dataAccessIP maps to the JSON key "poolAccessIP", so code must use
    // getDataAccessIP and setDataAccessIP.
    @JsonProperty("poolAccessIP")
    private List<String> dataAccessIP;
    @JsonProperty("user")
    private String user;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // Unlike the list wrapper classes, this returns null when the key was absent, so check for
    // null before iterating.
    public List<String> getNetworkGroup() {
        return networkGroup;
    }

    // Stores the caller's list reference as is, so later changes to that list show up here.
    public void setNetworkGroup(List<String> networkGroup) {
        this.networkGroup = networkGroup;
    }

    public String getSystemPool() {
        return systemPool;
    }

    public void setSystemPool(String systemPool) {
        this.systemPool = systemPool;
    }

    public List<String> getDataAccessIP() {
        return dataAccessIP;
    }

    public void setDataAccessIP(List<String> dataAccessIP) {
        this.dataAccessIP = dataAccessIP;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
