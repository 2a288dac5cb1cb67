/*
 * Pairs a number with a time unit and binds them in XML as one element: its text is the number and
 * its required unit attribute is the unit.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

/**
 * Time value.
 */
@XmlType(
        name = "Time",
        namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlTime {

    private XmlTimeUnit unit;
    private Long    time;

    /**
     * Default constructor.
     */
    public XmlTime() {
        // The no-argument form yields zero seconds, so a bean created before unmarshalling starts
        // from a defined value.
        this.time = Long.valueOf(0L);
        this.unit = XmlTimeUnit.SECOND;
    }

    /**
     * Stores both values as given, null included; new XmlTime(5L, XmlTimeUnit.MILLISECOND)
     * marshals to the text 5 with unit="Millisecond".
     */
    public XmlTime(final Long time, final XmlTimeUnit unit) {
        this.time = time;
        this.unit = unit;
    }

    /**
     * Get unit of time.
     * @return unit of time
     */
    @XmlAttribute(required = true)
    public XmlTimeUnit getUnit() {
        return unit;
    }

    /**
     * Set unit of time.
     * @param unit unit of time
     */
    public void setUnit(final XmlTimeUnit unit) {
        this.unit = unit;
    }

    /**
     * Get time in unit.
     * @return time in unit
     */
    @XmlValue
    public Long getTime() {
        return time;
    }

    /**
     * Set time in unit.
     * @param time time in unit
     */
    public void setTime(final Long time) {
        this.time = time;
    }
}
