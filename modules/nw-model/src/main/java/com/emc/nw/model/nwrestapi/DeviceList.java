/*
 * Wraps the devices of one list response, bound by JAXB through the field and extending ListBase.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deviceList", propOrder = {
        "devices"
})
public class DeviceList
        extends ListBase {

    protected List<Device> devices;

    // Creates the list on first call and returns the same live instance afterwards, so it never
    // returns null and callers add devices to it directly.
    public List<Device> getDevices() {
        if (devices == null) {
            devices = new ArrayList<Device>();
        }
        return this.devices;
    }

}
