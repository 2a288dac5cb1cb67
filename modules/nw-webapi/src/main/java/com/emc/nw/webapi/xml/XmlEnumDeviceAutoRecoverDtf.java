/*
 * Pairs the automatic recovery choices, none or four attempts, between the REST XML and attribute
 * strings, with dict offering lookup across the two forms.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "autoRecoverDtf", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumDeviceAutoRecoverDtf implements EnumInterface {
	@XmlEnumValue("None") NONE("None"),
	/**
	 * A leading underscore is needed because a Java identifier can't start with a digit; the XML
	 * "4 Attempts" and the attribute "4 attempts" differ in case.
	 */
	@XmlEnumValue("4 Attempts") _4ATTEMPTS("4 attempts");
	
	public static final EnumDictionary<XmlEnumDeviceAutoRecoverDtf> dict = new EnumDictionary<XmlEnumDeviceAutoRecoverDtf>(XmlEnumDeviceAutoRecoverDtf.class);
    
	private String attrValue;
	private String xmlValue;
	
	private XmlEnumDeviceAutoRecoverDtf(String attrValue) {
		this.attrValue = attrValue;
		xmlValue = EnumUtils.getXmlValue(this);
	}

	@Override
	public String getAttrValue() { return attrValue; }

	@Override
	public String getXmlValue() { return xmlValue; }
}
