package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for apiNetwokStats complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="apiNetwokStats">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="count" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="maxTime" type="{}time" minOccurs="0"/>
 *         &lt;element name="minTime" type="{}time" minOccurs="0"/>
 *         &lt;element name="rate" type="{}msgRate" minOccurs="0"/>
 *         &lt;element name="start" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="totalTime" type="{}time" minOccurs="0"/>
 *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "apiNetwokStats", propOrder = { "count", "maxTime", "minTime", "rate", "start", "totalTime", "any" })
public class ApiNetwokStats {

	protected Long count;
	protected Time maxTime;
	protected Time minTime;
	protected MsgRate rate;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar start;
	protected Time totalTime;
	@XmlAnyElement(lax = true)
	protected List<Object> any;

	/**
	 * Gets the value of the count property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getCount() {
		return count;
	}

	/**
	 * Sets the value of the count property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setCount(Long value) {
		this.count = value;
	}

	/**
	 * Gets the value of the maxTime property.
	 * 
	 * @return possible object is {@link Time }
	 * 
	 */
	public Time getMaxTime() {
		return maxTime;
	}

	/**
	 * Sets the value of the maxTime property.
	 * 
	 * @param value
	 *            allowed object is {@link Time }
	 * 
	 */
	public void setMaxTime(Time value) {
		this.maxTime = value;
	}

	/**
	 * Gets the value of the minTime property.
	 * 
	 * @return possible object is {@link Time }
	 * 
	 */
	public Time getMinTime() {
		return minTime;
	}

	/**
	 * Sets the value of the minTime property.
	 * 
	 * @param value
	 *            allowed object is {@link Time }
	 * 
	 */
	public void setMinTime(Time value) {
		this.minTime = value;
	}

	/**
	 * Gets the value of the rate property.
	 * 
	 * @return possible object is {@link MsgRate }
	 * 
	 */
	public MsgRate getRate() {
		return rate;
	}

	/**
	 * Sets the value of the rate property.
	 * 
	 * @param value
	 *            allowed object is {@link MsgRate }
	 * 
	 */
	public void setRate(MsgRate value) {
		this.rate = value;
	}

	/**
	 * Gets the value of the start property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getStart() {
		return start;
	}

	/**
	 * Sets the value of the start property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setStart(XMLGregorianCalendar value) {
		this.start = value;
	}

	/**
	 * Gets the value of the totalTime property.
	 * 
	 * @return possible object is {@link Time }
	 * 
	 */
	public Time getTotalTime() {
		return totalTime;
	}

	/**
	 * Sets the value of the totalTime property.
	 * 
	 * @param value
	 *            allowed object is {@link Time }
	 * 
	 */
	public void setTotalTime(Time value) {
		this.totalTime = value;
	}

	/**
	 * Gets the value of the any property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the any property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAny().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Object }
	 * 
	 * 
	 */
	public List<Object> getAny() {
		if (any == null) {
			any = new ArrayList<Object>();
		}
		return this.any;
	}

}
