/*
 * A protection group of NAS devices.
 */
package com.emc.nw.model;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The Group subclass that Jackson picks when the type value is "NASDevice"; it adds the group's
 * NAS devices, a list that is null until set.
 */
@XmlRootElement
public class NasDeviceGroup extends Group {
    private List<NASDevice> nasDevices;

    public List<NASDevice> getNasDevices() {
        return nasDevices;
    }

    public void setNasDevices(List<NASDevice> nasDevices) {
        this.nasDevices = nasDevices;
    }
}
