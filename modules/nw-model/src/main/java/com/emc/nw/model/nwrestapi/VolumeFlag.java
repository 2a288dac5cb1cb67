/*
 * Enumerates the three volume flags and converts between each constant and its wire text; JAXB
 * uses the enum annotations, and code uses value and fromValue.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for volumeFlag.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="volumeFlag">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}NMTOKEN">
 *     &lt;enumeration value="Dirty"/>
 *     &lt;enumeration value="ReadOnly"/>
 *     &lt;enumeration value="ScanNeeded"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "volumeFlag")
@XmlEnum
public enum VolumeFlag {


    /**
     * Volume header has been updated in memory but it has not been flushed to disk yet.
     * 
     */
    @XmlEnumValue("Dirty")
    DIRTY("Dirty"),

    /**
     * Volume has been marked read-only and will no longer be used as a write target.
     * 
     */
    @XmlEnumValue("ReadOnly")
    READ_ONLY("ReadOnly"),

    /**
     * Volume has something unexpected in the volume footer and should be scanned to insure consistency.
     * 
     */
    @XmlEnumValue("ScanNeeded")
    SCAN_NEEDED("ScanNeeded");
    /**
     * Set once in the constructor and never changed; value() returns it, so READ_ONLY.value() is
     * "ReadOnly", not the constant name.
     */
    private final String value;

    VolumeFlag(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * A linear, case-sensitive lookup: fromValue("ScanNeeded") returns SCAN_NEEDED, but the
     * constant name "SCAN_NEEDED" throws IllegalArgumentException, and so does null.
     */
    public static VolumeFlag fromValue(String v) {
        for (VolumeFlag c: VolumeFlag.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
