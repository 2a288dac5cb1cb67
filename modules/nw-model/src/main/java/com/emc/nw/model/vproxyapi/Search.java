/*
 * Search criteria of a file browse: value, input type, date range and sort order.
 */
package com.emc.nw.model.vproxyapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Holds the criteria of a file browse as read from JSON, ignoring unknown keys. All six values,
 * the dates and sort settings included, are kept as plain strings, so nothing is parsed here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Search {
    private String endDate;
    private String inputType;
    private String sortDirection;
    private String sortField;
    private String startDate;
    private String value;

    public String getEndDate() {
        return endDate;
    }

    /**
     * endDate is the only field with a setter; the other five are exposed read-only.
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getInputType() {
        return inputType;
    }

    public String getSortDirection() {
        return sortDirection;
    }

    public String getSortField() {
        return sortField;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getValue() {
        return value;
    }
}
