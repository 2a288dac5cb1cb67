/*
 * An override of a schedule for one month: year, month and the override patterns.
 */
package com.emc.nw.model;

import java.util.List;

public class ScheduleOverrideActionInput {
    private int month;
    private List<String> patterns;
    private int year;

    public int getMonth() {
        return month;
    }

    public List<String> getPatterns() {
        return patterns;
    }

    public int getYear() {
        return year;
    }
}
