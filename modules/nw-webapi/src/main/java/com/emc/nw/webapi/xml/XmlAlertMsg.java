/*
 * Carries one alert, made of its category, priority, message text and time, between the REST layer
 * and XML or JSON. JAXB binds each getRev1/setRev1 pair as one property under the element name
 * given on the getter. Jackson writes the properties in alphabetical order. @GenericFieldInfo tags
 * each getter with the GenericConv entry that fills it from a generic record.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.generic.GenericConv;
import com.emc.nw.webapi.conv.generic.GenericFieldInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Date;

@XmlRootElement(name = "alert", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "Alert", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlAlertMsg {
	private String category;
	private String priority;
	private Date timestamp;
	private String msg;

	/**
	 * All four elements carry required = true, which marks them as mandatory in a schema generated
	 * from this class.
	 */
	@XmlElement(name = "category", required = true)
	@GenericFieldInfo(conv = GenericConv.ALERT_CATEGORY)
	public String getRev1Category() {
		return category;
	}

	public void setRev1Category(String category) {
		this.category = category;
	}

	@XmlElement(name = "message", required = true)
	@GenericFieldInfo(conv = GenericConv.ALERT_MSG)
	public String getRev1Msg() {
		return msg;
	}

	public void setRev1Msg(String msg) {
		this.msg = msg;
	}

	@XmlElement(name = "priority", required = true)
	@GenericFieldInfo(conv = GenericConv.ALERT_PRIORITY)
	public String getRev1Priority() {
		return priority;
	}

	public void setRev1Priority(String priority) {
		this.priority = priority;
	}

	/**
	 * The time is kept as a java.util.Date, and the binding layer chooses its text form on output.
	 */
	@XmlElement(name = "timestamp", required = true)
	@GenericFieldInfo(conv = GenericConv.ALERT_TIMESTAMP)
	public Date getRev1Timestamp() {
		return timestamp;
	}

	public void setRev1Timestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

}
