/*
 * Lists volume flags, mapping Dirty, ReadOnly and ScanNeeded to constants. The underscored
 * constant names differ from the wire strings, so converting by constant name would fail for
 * READ_ONLY and SCAN_NEEDED.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for volumeFlag.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class. <p> <pre> &lt;simpleType name=&quot;volumeFlag&quot;>
 * &lt;restriction base=&quot;{http://www.w3.org/2001/XMLSchema}string&quot;>
 * &lt;enumeration value=&quot;Dirty&quot;/> &lt;enumeration
 * value=&quot;ReadOnly&quot;/> &lt;enumeration value=&quot;ScanNeeded&quot;/>
 * &lt;/restriction> &lt;/simpleType> </pre>
 *
 *
 */
@XmlType(name = "volumeFlag")
@XmlEnum
public enum VolumeFlag {

    @XmlEnumValue("Dirty")
    DIRTY("Dirty"),
    @XmlEnumValue("ReadOnly")
    READ_ONLY("ReadOnly"),
    @XmlEnumValue("ScanNeeded")
    SCAN_NEEDED("ScanNeeded");
    private final String value;

    VolumeFlag(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Converts through the stored string, not the constant name. fromValue("ReadOnly") returns
     * READ_ONLY, while an unmatched or null value throws IllegalArgumentException.
     */
    public static VolumeFlag fromValue(String v) {
        for (VolumeFlag c : VolumeFlag.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
