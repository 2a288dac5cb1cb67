/*
 * Maps job states between upper-case attribute strings and XML names, for example "SESSION ACTIVE"
 * and "SessionActive" for SESSION_ACTIVE, and isStopped tells finished states from the rest.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(namespace = "urn:com.emc.nw.restapi", name="jobState")
@XmlEnum
public enum XmlEnumJobState implements EnumInterface {

	@XmlEnumValue("Unknown")
	UNKNOWN("UNKNOWN"),

	@XmlEnumValue("Created")
	CREATED("CREATED"),

	@XmlEnumValue("Queued")
	QUEUED("QUEUED"),

	@XmlEnumValue("Started")
	STARTED("STARTED"),

	@XmlEnumValue("Active")
	ACTIVE("ACTIVE"),
	
	@XmlEnumValue("SessionActive")
	SESSION_ACTIVE("SESSION ACTIVE"),
	
	@XmlEnumValue("Cancelled")
	CANCELLED("CANCELLED"),

	@XmlEnumValue("Completed")
	COMPLETED("COMPLETED");
	
	public final static EnumDictionary<XmlEnumJobState> dict = new EnumDictionary<XmlEnumJobState>(XmlEnumJobState.class);

	private String attrValue;
	private String xmlValue;

	XmlEnumJobState(String jobStateStr) {
		this.attrValue = jobStateStr;
		this.xmlValue = EnumUtils.getXmlValue(this);
	}

	@Override
	public String getAttrValue() {
		return attrValue;
	}

	@Override
	public String getXmlValue() {
		return xmlValue;
	}
	
	/**
	 * True only for COMPLETED and CANCELLED; UNKNOWN and every queued or running state return
	 * false, so a job in an unknown state is never reported as stopped.
	 */
	public boolean isStopped() {
		return this == COMPLETED || this == CANCELLED;
	}
}
