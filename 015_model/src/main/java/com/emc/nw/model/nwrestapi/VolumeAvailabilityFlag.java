/*
 * Lists the availability flags a volume can carry, each constant holding the exact string JAXB
 * reads and writes. value returns that string, and fromValue turns a string back into its
 * constant.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for volumeAvailabilityFlag.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class. <p> <pre> &lt;simpleType name=&quot;volumeAvailabilityFlag&quot;>
 * &lt;restriction base=&quot;{http://www.w3.org/2001/XMLSchema}string&quot;>
 * &lt;enumeration value=&quot;Nearline&quot;/> &lt;enumeration
 * value=&quot;Openvault&quot;/> &lt;enumeration value=&quot;Cloud&quot;/>
 * &lt;/restriction> &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "volumeAvailabilityFlag")
@XmlEnum
public enum VolumeAvailabilityFlag {

    @XmlEnumValue("Nearline")
    NEARLINE("Nearline"),
    @XmlEnumValue("Openvault")
    OPENVAULT("Openvault"),
    @XmlEnumValue("Cloud")
    CLOUD("Cloud");
    private final String value;

    VolumeAvailabilityFlag(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static VolumeAvailabilityFlag fromValue(String v) {
        for (VolumeAvailabilityFlag c : VolumeAvailabilityFlag.values()) {
            // Matches by exact, case-sensitive equality over all constants. fromValue("Cloud")
            // returns CLOUD, while "cloud" or null matches nothing and throws
            // IllegalArgumentException carrying the input as its message.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
