/*
 * Lists the backup states the API exchanges, pairing each constant with its exact wire text, and
 * converts that text back to a constant.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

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
     * Scans every constant and compares case-sensitively, so fromValue("InProgress") gives
     * IN_PROGRESS, while "IN_PROGRESS" or null throws IllegalArgumentException.
     */
    public static BackupStatus fromValue(String v) {
        for (BackupStatus c : BackupStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
