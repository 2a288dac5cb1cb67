/*
 * Binds the two success thresholds, Notice and Success, to their wire strings. The text "Notice"
 * also appears in PolicyNotificationCategory, but each fromValue knows only its own constants, so
 * parsing must go through the enum that matches the field's type.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "policySuccessThreshold")
@XmlEnum
public enum PolicySuccessThreshold {


    /**
     * Indicates that a group can end with a successful, partial, or failed exit status.
     *
     */
    @XmlEnumValue("Notice")
    NOTICE("Notice"),

    /**
     * Indicates that the group is considered successful only if it ends with a fully successful exit status. A group that exits with a partial or
     * failed exit status is considered unsuccessful, and is reported as such in the Monitoring window of the NetWorker Administration interface.
     *
     */
    @XmlEnumValue("Success")
    SUCCESS("Success");
    private final String value;

    PolicySuccessThreshold(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive scan over the two constants; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static PolicySuccessThreshold fromValue(String v) {
        for (PolicySuccessThreshold c: PolicySuccessThreshold.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
