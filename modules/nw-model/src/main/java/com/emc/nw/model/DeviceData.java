/*
 * Identifies a device by pairing its name with a storage node name, as a JAXB-bindable bean; both
 * fields stay null until set and are never validated.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement()
public class DeviceData {

    private String storageNodeName;
    private String deviceName;

    public String getStorageNodeName() {
        return storageNodeName;
    }

    public void setStorageNodeName(String storageNodeName) {
        this.storageNodeName = storageNodeName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

}
