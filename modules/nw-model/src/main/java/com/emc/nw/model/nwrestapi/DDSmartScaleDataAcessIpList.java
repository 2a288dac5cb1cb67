/*
 * Wraps a device's data-access IP entries as a list bound to the key "deviceaccessIPs".
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ddSmartScaleAccessIpList", propOrder = {
        "deviceaccessIPs"
})
public class DDSmartScaleDataAcessIpList extends ListBase {
    @JsonProperty("deviceaccessIPs")
    protected List<DDSmartScaleDataAccessIP> deviceaccessIPs;

    // Creates an empty list when none was deserialized, so the result is never null. The same list
    // is returned on every call, so adding to it changes this object.
    public List<DDSmartScaleDataAccessIP> getDeviceaccessIPs() {
        if (deviceaccessIPs == null) {
            deviceaccessIPs = new ArrayList<DDSmartScaleDataAccessIP>();
        }
        return this.deviceaccessIPs;
    }
}
