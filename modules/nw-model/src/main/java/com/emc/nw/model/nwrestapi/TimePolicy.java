package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "timePolicy", propOrder = {
        "comment",
        "name",
        "numberOfPeriods",
        "period"
})
public class TimePolicy {

    @JsonProperty("comment")
    protected String comment;
    @JsonProperty("name")
    protected String name;
    @JsonProperty("numberOfPeriods")
    protected String numberOfPeriods;
    @JsonProperty("period")
    protected String period;

    /**
     * @return the comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * @param comment the comment to set
     */
    public void setComment(final String comment) {
        this.comment = comment;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * @return the numberOfPeriods
     */
    public String getNumberOfPeriods() {
        return numberOfPeriods;
    }

    /**
     * @param numberOfPeriods the numberOfPeriods to set
     */
    public void setNumberOfPeriods(final String numberOfPeriods) {
        this.numberOfPeriods = numberOfPeriods;
    }

    /**
     * @return the period
     */
    public String getPeriod() {
        return period;
    }

    /**
     * @param period the period to set
     */
    public void setPeriod(final String period) {
        this.period = period;
    }

}
