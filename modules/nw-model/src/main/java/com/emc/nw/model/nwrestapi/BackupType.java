/*
 * Names the kinds of backup, each tied to its XML text. fromValue does a case-sensitive reverse
 * lookup and throws IllegalArgumentException for text that matches no constant.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for backupType.
 *
 */
@XmlType(name = "backupType")
@XmlEnum
public enum BackupType {

    @XmlEnumValue("CoverSet")
    COVER_SET("CoverSet"),
    /**
     * DSA and NDMP carry no XmlEnumValue, so JAXB uses the constant name, which here equals their
     * text.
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
        for (BackupType c: BackupType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
