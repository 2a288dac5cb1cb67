/*
 * Pairs a numeric rate, carried as an element's text content, with a unit attribute. For example,
 * <msgRate unit="Msg/s">120</msgRate> gives value 120 and unit MSG_S.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for msgRate complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="msgRate">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>long">
 *       &lt;attribute name="unit" use="required" type="{}msgRateUnit" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "msgRate", propOrder = {
    "value"
})
public class MsgRate {

    // Primitive long: it cannot be null and starts at 0, so an object with no value set marshals
    // as 0.
    @XmlValue
    protected long value;
    // Declared required in the mapping, and MSG_S is the only unit the enumeration offers. The
    // accessors do no check, so the field stays null until it is set or unmarshalled.
    @XmlAttribute(name = "unit", required = true)
    protected MsgRateUnit unit;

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
     * 
     * @return
     *     possible object is
     *     {@link MsgRateUnit }
     *     
     */
    public MsgRateUnit getUnit() {
        return unit;
    }

    /**
     * Sets the value of the unit property.
     * 
     * @param value
     *     allowed object is
     *     {@link MsgRateUnit }
     *     
     */
    public void setUnit(MsgRateUnit value) {
        this.unit = value;
    }

}
