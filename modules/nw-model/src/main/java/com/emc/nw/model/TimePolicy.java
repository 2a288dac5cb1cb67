/*
 * A time policy as the UI shows and edits it.
 */
package com.emc.nw.model;

/**
 * A plain bean with no JSON annotations, so bean-based mappers see its four properties through
 * these getter and setter pairs.
 */
public class TimePolicy {
    private String comment;
    private String name;
    /**
     * Kept as a String, so a count such as 3 is held as the text "3" and is never parsed or
     * checked here.
     */
    private String numberOfPeriods;
    private String period;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumberOfPeriods() {
        return numberOfPeriods;
    }

    public void setNumberOfPeriods(String numberOfPeriods) {
        this.numberOfPeriods = numberOfPeriods;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
