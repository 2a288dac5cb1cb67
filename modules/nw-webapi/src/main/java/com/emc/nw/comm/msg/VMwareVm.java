/*
 * Mutable bean with no declared constructor, so Java supplies the default one, plus a getter and
 * setter pair for each of its sixteen fields. Every field starts null and is filled one setter at
 * a time, so a reader must allow for any field still being unset. Nothing ties one field to
 * another.
 */
package com.emc.nw.comm.msg;

import java.util.List;

/**
 * A VMware virtual machine as a hypervisor or a VM backup describes it.
 */
public class VMwareVm {
    private String annotation;
    private String connectionState;
    private String hostname;
    /**
     * ipAddress and ipAddresses are separate fields. Setting one never updates the other, so they
     * can disagree.
     */
    private String ipAddress;
    /**
     * The list is stored by reference in setIpAddresses and returned as the same object by
     * getIpAddresses, so edits made through either side show up in both.
     */
    private List<String> ipAddresses;
    private String morefId;
    private String name;
    private String osId;
    private String osName;
    private String powerState;
    /**
     * state, status, powerState and connectionState are independent free-form strings with no
     * check that relates them.
     */
    private String state;
    private String status;
    private String type;
    private String uuid;
    /**
     * The accessors for this field are spelled getVCenterHostname and setVCenterHostname, with a
     * capital V.
     */
    private String vCenterHostname;
    private String version;

    public String getAnnotation() {
        return annotation;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public String getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(String connectionState) {
        this.connectionState = connectionState;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public List<String> getIpAddresses() {
        return ipAddresses;
    }

    public void setIpAddresses(List<String> ipAddresses) {
        this.ipAddresses = ipAddresses;
    }

    public String getMorefId() {
        return morefId;
    }

    public void setMorefId(String morefId) {
        this.morefId = morefId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOsId() {
        return osId;
    }

    public void setOsId(String osId) {
        this.osId = osId;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public String getPowerState() {
        return powerState;
    }

    public void setPowerState(String powerState) {
        this.powerState = powerState;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVCenterHostname() {
        return vCenterHostname;
    }

    public void setVCenterHostname(String vCenterHostname) {
        this.vCenterHostname = vCenterHostname;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Like every setter here, this one overwrites without validation, so passing null clears the
     * field.
     */
    public void setVersion(String version) {
        this.version = version;
    }
}
