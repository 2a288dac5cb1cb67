/*
 * Maps job completion statuses between the attribute text of each constant and its XML name, such
 * as "did not run" and "DidNotRun" for DIDNOTRUN. The constructor stores the attribute text and
 * resolves the XML value. dict is built only once all constants exist and serves lookups by these
 * values.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(namespace = "urn:com.emc.nw.restapi", name="jobCompletionStatus")
@XmlEnum
public enum XmlEnumJobCompletionStatus implements EnumInterface {
	
	@XmlEnumValue("Unknown")
	UNKNOWN("unknown"),
	
	@XmlEnumValue("CommunicationLost")
	COMMUNICATION_LOST("Communication lost between job and nsrjobd"),
	
	@XmlEnumValue("NeverStarted")
	NEVER_STARTED("never started"),
	
	@XmlEnumValue("DidNotRun")
	DIDNOTRUN("did not run"),
	
	@XmlEnumValue("Succeeded")
	SUCCEEDED("succeeded"),
	
	@XmlEnumValue("Failed")
	FAILED("failed"),
	
	@XmlEnumValue("Cancelled")
	CANCELLED("cancelled"),
	
	@XmlEnumValue("MissedTheSchedule")
	MISSED_THE_SCHEDULE("Missed the schedule"),
	
	@XmlEnumValue("Abandoned")
	ABANDONED("abandoned");
	
	
	/**
	 * Unlike the other dictionaries here, this one also receives UNKNOWN as a second constructor
	 * argument.
	 */
	public final static EnumDictionary<XmlEnumJobCompletionStatus> dict = 
		new EnumDictionary<XmlEnumJobCompletionStatus>(XmlEnumJobCompletionStatus.class, XmlEnumJobCompletionStatus.UNKNOWN);
	
	private String attrValue;
	private String xmlValue;
	
	/**
	 * The attribute text is kept exactly as given, so its case differs between entries, as in
	 * "failed" against "Missed the schedule".
	 */
	XmlEnumJobCompletionStatus(String attrValue) {
		this.attrValue = attrValue;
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
}
