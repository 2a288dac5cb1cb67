/*
 * Names when a notification fires, using the wire strings Completion, Failure and Ignore for JAXB
 * and for fromValue.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "policyNotificationTrigger")
@XmlEnum
public enum PolicyNotificationTrigger {


    /**
     * Indicates that NetWorker should sent a notification upon successful completion of a group.
     *
     */
    @XmlEnumValue("Completion")
    COMPLETION("Completion"),

    /**
     * Indicates that NetWorker should send a notification if there are any failures in the group.
     *
     */
    @XmlEnumValue("Failure")
    FAILURE("Failure"),

    /**
     * IGNORE has the same wire text as PolicyNotificationCategory.IGNORE, but the two enums are
     * separate types and nothing converts one into the other.
     */
    @XmlEnumValue("Ignore")
    IGNORE("Ignore");
    private final String value;

    PolicyNotificationTrigger(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants for an exact, case-sensitive match; any other text, null included,
     * throws IllegalArgumentException.
     */
    public static PolicyNotificationTrigger fromValue(String v) {
        for (PolicyNotificationTrigger c: PolicyNotificationTrigger.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
