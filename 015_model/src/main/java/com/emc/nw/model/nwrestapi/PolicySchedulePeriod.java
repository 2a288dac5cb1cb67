/*
 * Binds the two schedule periods, Week and Month, to their wire strings for JAXB and for
 * fromValue.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "policySchedulePeriod")
@XmlEnum
public enum PolicySchedulePeriod {


    /**
     * Schedules the backup to run on a weekly basis.<br><br>
     *
     */
    @XmlEnumValue("Week")
    WEEK("Week"),

    /**
     * Schedules the backup to run on a monthly basis.<br><br>
     *
     */
    @XmlEnumValue("Month")
    MONTH("Month");
    private final String value;

    PolicySchedulePeriod(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Looks up an exact match: "Week" gives WEEK, while "week", "WEEK" or null throws
     * IllegalArgumentException with that text as its message.
     */
    public static PolicySchedulePeriod fromValue(String v) {
        for (PolicySchedulePeriod c: PolicySchedulePeriod.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
