/*
 * Lists the three availability flag values a volume may carry and maps each constant to the exact
 * text used in XML, in both directions.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for volumeAvailabilityFlag.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="volumeAvailabilityFlag">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}NMTOKEN">
 *     &lt;enumeration value="Nearline"/>
 *     &lt;enumeration value="Openvault"/>
 *     &lt;enumeration value="Cloud"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "volumeAvailabilityFlag")
@XmlEnum
public enum VolumeAvailabilityFlag {


    /**
     * Volume location allows recycling with appropriate permissions.
     * 
     */
    @XmlEnumValue("Nearline")
    NEARLINE("Nearline"),

    /**
     * Volume location is in OpenVault.
     * 
     */
    @XmlEnumValue("Openvault")
    OPENVAULT("Openvault"),

    /**
     * Volume is in cloud storage.
     * 
     */
    @XmlEnumValue("Cloud")
    CLOUD("Cloud");
    private final String value;

    VolumeAvailabilityFlag(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in declaration order using case-sensitive equals: fromValue("Cloud")
     * returns CLOUD, while "cloud" or null matches nothing and throws IllegalArgumentException
     * carrying the input.
     */
    public static VolumeAvailabilityFlag fromValue(String v) {
        for (VolumeAvailabilityFlag c: VolumeAvailabilityFlag .values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
