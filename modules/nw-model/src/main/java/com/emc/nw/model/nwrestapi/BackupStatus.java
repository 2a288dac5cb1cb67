/*
 * Lists the states a backup can be in, each paired with the exact text used for it in XML. value()
 * returns that text, and fromValue maps the text back to its constant.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for backupStatus.
 *
 */
@XmlType(name = "backupStatus")
@XmlEnum
public enum BackupStatus {

    @XmlEnumValue("Aborted")
    ABORTED("Aborted"),
    @XmlEnumValue("Browsable")
    BROWSABLE("Browsable"),
    @XmlEnumValue("InProgress")
    IN_PROGRESS("InProgress"),
    @XmlEnumValue("Recoverable")
    RECOVERABLE("Recoverable"),
    @XmlEnumValue("Recyclable")
    RECYCLABLE("Recyclable"),
    @XmlEnumValue("Unknown")
    UNKNOWN("Unknown");
    private final String value;

    BackupStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches each constant's text case-sensitively, so "InProgress" yields IN_PROGRESS, while
     * "inprogress" or null matches nothing and throws IllegalArgumentException.
     */
    public static BackupStatus fromValue(String v) {
        for (BackupStatus c: BackupStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
