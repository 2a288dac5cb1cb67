package com.emc.nw.model.vproxyapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Search {
    @JsonProperty("EndDate")
    private String endDate;
    @JsonProperty("InputType")
    private String inputType;
    @JsonProperty("SortDirection")
    private List<String> sortDirection;
    @JsonProperty("SortField")
    private String sortField;
    @JsonProperty("StartDate")
    private String startDate;
    @JsonProperty("Value")
    private String value;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getInputType() {
        return inputType;
    }

    public List<String> getSortDirection() {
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
