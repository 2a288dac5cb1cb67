/*
 * Describes one storage unit with what is needed to reach and manage it: pool, network groups,
 * access IPs, node, login and management connection details. Each field maps to a JSON key of its
 * own name, except dataAccessIPs. Unknown keys are ignored during deserialization. The class only
 * stores values and checks or derives nothing, so nullness and format depend on whoever fills it.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

/**
 * propOrder fixes the element order used when this type is written as XML. Keep it in step with
 * the fields when adding or renaming one.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ddSmartScaleSystem", propOrder = {
        "name",
        "mobileStorageUnitName",
        "mobileStorageUnitState",
        "comment",
        "storageNode",
        "networkGroups",
        "systemPool",
        "dataAccessIPs",
        "username",
        "password",
        "managementHost",
        "managementUser",
        "managementPassword",
        "managementCertificate",
        "managementPort"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class DDSmartScaleSystem {
    @JsonProperty("name")
    private String name;
    @JsonProperty("mobileStorageUnitName")
    private String mobileStorageUnitName;
    @JsonProperty("mobileStorageUnitState")
    private String mobileStorageUnitState;
    @JsonProperty("comment")
    private String comment;
    @JsonProperty("storageNode")
    private String storageNode;
    @JsonProperty("networkGroups")
    private List<String> networkGroups;
    @JsonProperty("systemPool")
    private String systemPool;
    // The JSON key is "poolAccessIPs" while the Java accessors use dataAccessIPs, so a search by
    // the JSON name won't find the getter.
    @JsonProperty("poolAccessIPs")
    private List<String> dataAccessIPs;
    @JsonProperty("username")
    private String username;
    // Credentials are held as plain String values and go out with every other field wherever this
    // object is serialized.
    @JsonProperty("password")
    private String password;
    @JsonProperty("managementHost")
    private String managementHost;
    @JsonProperty("managementUser")
    private String managementUser;
    @JsonProperty("managementPassword")
    private String managementPassword;
    @JsonProperty("managementCertificate")
    private String managementCertificate;
    // Boxed Integer, so an absent port stays null rather than becoming 0. Unboxing it without a
    // null check throws NullPointerException.
    @JsonProperty("managementPort")
    private Integer managementPort;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getMobileStorageUnitState() {
        return mobileStorageUnitState;
    }

    // The parameter is called state, but it sets mobileStorageUnitState.
    public void setMobileStorageUnitState(String state) {
        this.mobileStorageUnitState = state;
    }

    public String getStorageNode() {
        return storageNode;
    }

    public void setStorageNode(String storageNode) {
        this.storageNode = storageNode;
    }

    public String getSystemPool() {
        return systemPool;
    }

    public void setSystemPool(String systemPool) {
        this.systemPool = systemPool;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getManagementHost() {
        return managementHost;
    }

    public void setManagementHost(String managementHost) {
        this.managementHost = managementHost;
    }

    public String getManagementUser() {
        return managementUser;
    }

    public void setManagementUser(String managementUser) {
        this.managementUser = managementUser;
    }

    public String getManagementPassword() {
        return managementPassword;
    }

    public void setManagementPassword(String managementPassword) {
        this.managementPassword = managementPassword;
    }

    public String getManagementCertificate() {
        return managementCertificate;
    }

    public void setManagementCertificate(String managementCertificate) {
        this.managementCertificate = managementCertificate;
    }

    public Integer getManagementPort() {
        return managementPort;
    }

    public void setManagementPort(Integer managementPort) {
        this.managementPort = managementPort;
    }

    public String getMobileStorageUnitName() {
        return mobileStorageUnitName;
    }

    public void setMobileStorageUnitName(String mobileStorageUnitName) {
        this.mobileStorageUnitName = mobileStorageUnitName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    // Returns the stored reference, which may be null. Unlike the list wrapper classes, no empty
    // list is created here.
    public List<String> getNetworkGroups() {
        return networkGroups;
    }

    // Keeps the caller's list rather than a copy, so both sides see later changes.
    public void setNetworkGroups(List<String> networkGroups) {
        this.networkGroups = networkGroups;
    }

    // Behaves like getNetworkGroups for null: an absent key yields null.
    public List<String> getDataAccessIPs() {
        return dataAccessIPs;
    }

    public void setDataAccessIPs(List<String> dataAccessIPs) {
        this.dataAccessIPs = dataAccessIPs;
    }
}
