package com.emc.nw.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Schedule {

    private String activityType;

    private String comment;

    private String flag;

    private List<String> levels;

    private String name;

    private List<String> overrides;

    private String period;

    private int reoccurrence;

    public String getActivityType() {
        return activityType;
    }

    /**
     * Sets the value of the activityType property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setActivityType(String value) {
        this.activityType = value;
    }

    /**
     * Gets the value of the comment property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setComment(String value) {
        this.comment = value;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * Sets the value of the flag property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setFlag(String value) {
        this.flag = value;
    }

    /**
     * Gets the value of the levels property, creating an empty list if unset.
     *
     * @return
     *     possible object is
     *     {@link List }
     */
    public List<String> getLevels() {
        if (levels == null) {
            levels = new ArrayList<String>();
        }
        return this.levels;
    }

    public void setLevels(List<String> levels) {
        this.levels = levels;
    }

    /**
     * Gets the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the overrides property, creating an empty list if unset.
     *
     * @return
     *     possible object is
     *     {@link List }
     */
    public List<String> getOverrides() {
        if ( overrides == null) {
            this.overrides = new ArrayList<String>();
        }
        return this.overrides;
    }

    public void setOverrides(List<String> overrides) {
        this.overrides = overrides;
    }

    /**
     * Gets the value of the period property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getPeriod() {
        return period;
    }

    /**
     * Sets the value of the period property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setPeriod(String value) {
        this.period = value;
    }

    public int getReoccurrence() {
        return reoccurrence;
    }

    public void setReoccurrence(int reoccurrence) {
        this.reoccurrence = reoccurrence;
    }
}
