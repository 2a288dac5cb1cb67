/*
 * Holds a message rate as a count plus a unit. In XML the rate is the element's text content and
 * the unit is a required attribute.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

/**
 * Wrapper class for XmlMsgRateUnit
 */
@XmlType(name="MsgRate",namespace="urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
public class XmlMsgRate {
	
		private XmlMsgRateUnit unit;
		private Long rate;
		
		/**
		 * Defaults to zero per second, so a fresh instance always has a unit for the required
		 * attribute.
		 */
		public XmlMsgRate(){
			unit=XmlMsgRateUnit.PERSECOND;
			rate = 0L;
		}

		/**
		 * Neither argument is checked, so a null rate or unit is stored as given.
		 */
		public XmlMsgRate(Long rate, XmlMsgRateUnit unit) {
			super();
			this.rate = rate;
			this.unit = unit;
		}

		@XmlAttribute(required=true)
		public XmlMsgRateUnit getUnit() {
			return unit;
		}

		public void setUnit(XmlMsgRateUnit unit) {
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
