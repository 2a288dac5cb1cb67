/*
 * Lists notification severity levels with their wire strings, shared by JAXB through the
 * annotations and by Java code through value() and fromValue.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "policyNotificationCategory")
@XmlEnum
public enum PolicyNotificationCategory {


    /**
     * Do not notify on this event.<br><br>
     *
     */
    @XmlEnumValue("Ignore")
    IGNORE("Ignore"),

    /**
     * Notification indicates a situation requiring immediate corrective action.<br><br>
     *
     */
    @XmlEnumValue("Alert")
    ALERT("Alert"),

    /**
     * Notification indicates a normal but significant condition.<br><br>
     *
     */
    @XmlEnumValue("Notice")
    NOTICE("Notice"),

    /**
     * Notification indicates regular operational messages.<br><br>
     *
     */
    @XmlEnumValue("Info")
    INFO("Info"),

    /**
     * Warning that a system or database error has occurred.<br><br>
     *
     */
    @XmlEnumValue("Warning")
    WARNING("Warning"),

    /**
     * Notification indicates a critical condition.<br><br>
     *
     */
    @XmlEnumValue("Critical")
    CRITICAL("Critical"),

    /**
     * Notification indicates an emergency condition.<br><br>
     *
     */
    @XmlEnumValue("Emergency")
    EMERGENCY("Emergency");
    /**
     * Wire text of the constant, for example "Warning" for WARNING. Nothing here compares levels,
     * and ordinals follow declaration order, which puts ALERT before NOTICE and INFO, so ordinals
     * are not a severity scale.
     */
    private final String value;

    PolicyNotificationCategory(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Needs an exact, case-sensitive match with the wire text; "warning" or a null argument ends
     * in IllegalArgumentException carrying the given text.
     */
    public static PolicyNotificationCategory fromValue(String v) {
        for (PolicyNotificationCategory c: PolicyNotificationCategory.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
