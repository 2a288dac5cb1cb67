/*
 * Names the hour and day units by lowercase strings and offers a helper that moves a date-time
 * back by a given amount of either unit.
 */
package com.emc.nw.webapi.common;

import java.time.LocalDateTime;

public enum EnumTimeUnit {

    HOURS("hours"),
    DAYS("days");

    private String value;

    EnumTimeUnit(String value) {
        this.value = value;
    }

    /**
     * Always subtracts; any unit other than DAYS, including null, subtracts hours, so 10:00 minus
     * 3 HOURS gives 07:00 in ISO-8601 text.
     */
    public static String modifyDateTimeByOffset(LocalDateTime dateTime, Integer timeValue, EnumTimeUnit timeUnit) {
        if (timeUnit == EnumTimeUnit.DAYS) {
            return dateTime.minusDays(timeValue).toString();
        } else {
            return dateTime.minusHours(timeValue).toString();
        }
    }

    @Override
    public String toString() {
        // Returns the lowercase label, e.g. "days", not the constant name.
        return value;
    }

}
