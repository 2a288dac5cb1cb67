/*
 * Represents a transfer rate as an element whose text content is the numeric rate and whose
 * required unit attribute is written as "Byte/s" or "KB/s"; the no-argument constructor starts at
 * 0 with unit KB.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

@XmlType(name = "BitRate", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlBitRate {
    private Long rate;
    private XmlBitRateUnit unit;

    public XmlBitRate() {
        this.rate = 0L;
        this.unit = XmlBitRateUnit.KB;
    }

    /**
     * Stores both arguments as given, including nulls.
     */
    public XmlBitRate(Long rate, XmlBitRateUnit unit) {
        this.rate = rate;
        this.unit = unit;
    }

    @XmlAttribute(required = true)
    public XmlBitRateUnit getUnit() {
        return unit;
    }

    public void setUnit(XmlBitRateUnit unit) {
        this.unit = unit;
    }

    @XmlValue
    public Long getRate() {
        return rate;
    }

    public void setRate(Long rate) {
        this.rate = rate;
    }
}
