/*
 * Binds a transfer rate as an XML element whose text is the number and whose unit attribute names
 * the scale, for example <bitRate unit="KiB/s">512</bitRate>.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bitRate", propOrder = {
	"value"
})
public class BitRate {

	// Primitive long, so an unset rate reads as 0; the number only makes sense together with unit,
	// since 512 with KI_B_S is 524288 bytes per second.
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
	 * 
	 * @return
	 *     possible object is
	 *     {@link BitRateUnit }
	 *     
	 */
	public BitRateUnit getUnit() {
		return unit;
	}

	/**
	 * Sets the value of the unit property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link BitRateUnit }
	 *     
	 */
	public void setUnit(BitRateUnit value) {
		this.unit = value;
	}

}
