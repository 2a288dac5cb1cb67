/*
 * Pairs device status between the REST XML words and the attribute strings, which for two of the
 * three states are yes/no flags, and registers the constants in dict.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "deviceStatus", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumDeviceStatus implements EnumInterface {
	/**
	 * Enabled and Disabled map to attribute values "Yes" and "No"; only SERVICE keeps the same
	 * word, "Service", on both sides.
	 */
	@XmlEnumValue("Enabled") ENABLED("Yes"),
	@XmlEnumValue("Disabled") DISABLED("No"),
	@XmlEnumValue("Service") SERVICE("Service");
	
	public static final EnumDictionary<XmlEnumDeviceStatus> dict = new EnumDictionary<XmlEnumDeviceStatus>(XmlEnumDeviceStatus.class);
    
	private String attrValue;
	private String xmlValue;
	
	private XmlEnumDeviceStatus(String attrValue) {
		this.attrValue = attrValue;
		xmlValue = EnumUtils.getXmlValue(this);
	}

	@Override
	public String getAttrValue() { return attrValue; }

	@Override
	public String getXmlValue() { return xmlValue; }
}
