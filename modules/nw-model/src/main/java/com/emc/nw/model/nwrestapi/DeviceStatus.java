/*
 * Maps the XML enumeration text Enabled to ENABLED; no other text maps to a constant.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "deviceStatus")
@XmlEnum
public enum DeviceStatus {

    @XmlEnumValue("Enabled")
    ENABLED

}
