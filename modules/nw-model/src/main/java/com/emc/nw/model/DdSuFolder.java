/*
 * A Data Domain storage unit folder as the UI shows it, with the devices on it and their volume
 * pool.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

/**
 * Carries one storage unit folder between the UI and the server: its name, the login name and
 * password kept with it, the devices on it and their volume pool, and a status. Field visibility
 * ANY lets Jackson fill and write devices and status straight through their fields, though they
 * have setters only.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class DdSuFolder {
    private String deviceVolumePool;
    private String name;
    private String pwd;
    private String userName;
    /**
     * Null until a list is set; nothing here creates an empty list in its place.
     */
    private List<String> devices;
    private String status;

    public String getDeviceVolumePool() {
        return deviceVolumePool;
    }

    public void setDeviceVolumePool(String deviceVolumePool) {
        this.deviceVolumePool = deviceVolumePool;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDevices(List<String> devices) {
        this.devices = devices;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
