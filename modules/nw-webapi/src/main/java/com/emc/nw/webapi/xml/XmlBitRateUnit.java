/*
 * Lists the two bit rate units; XML uses the @XmlEnumValue strings "Byte/s" and "KB/s" instead of
 * the constant names.
 */
package com.emc.nw.webapi.xml;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "bitRateUnit", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlBitRateUnit {
    @XmlEnumValue(value = "Byte/s")
    Byte,

    @XmlEnumValue(value = "KB/s")
    KB
}
