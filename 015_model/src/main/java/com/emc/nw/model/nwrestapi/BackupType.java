/*
 * Lists backup types with their wire strings, and fromValue maps a string back to a constant.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "backupType")
@XmlEnum
public enum BackupType {


    @XmlEnumValue("CoverSet")
    COVER_SET("CoverSet"),

    /**
     * No XmlEnumValue is given here or on NDMP, so JAXB uses the constant name, which is the same
     * text as the stored value.
     */
    DSA("DSA"),

    @XmlEnumValue("File")
    FILE("File"),

    NDMP("NDMP"),

    @XmlEnumValue("Raw")
    RAW("Raw"),

    @XmlEnumValue("Snapshot")
    SNAPSHOT("Snapshot"),

    @XmlEnumValue("Unknown")
    UNKNOWN("Unknown");

    private final String value;

    BackupType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static BackupType fromValue(String v) {
        for (BackupType c : BackupType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
