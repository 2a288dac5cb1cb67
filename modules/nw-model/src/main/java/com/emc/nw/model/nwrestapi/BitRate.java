package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for bitRate complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bitRate", propOrder = {
    "value"
})
public class BitRate {

    @XmlValue
    protected long value;
    @XmlAttribute(name = "unit", required = true)
    protected BitRateUnit unit;

    /**
     * Gets the value of the value property.
     *
     */
    public long getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     */
    public void setValue(long value) {
        this.value = value;
    }

    /**
     * Gets the value of the unit property.
     */
    public BitRateUnit getUnit() {
        return unit;
    }

    /**
     * Sets the value of the unit property.
     *
     */
    public void setUnit(BitRateUnit value) {
        this.unit = value;
    }

}
