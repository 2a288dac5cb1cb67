/*
 * Pairs device sharing modes between the REST XML names and attribute strings, and registers the
 * constants in dict for lookup in either direction.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "deviceSharingMode", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumDeviceSharingMode implements EnumInterface {
	/**
	 * Every mode follows the same pattern: camel-case in XML, lowercase words with spaces as an
	 * attribute, so "NoSharing" pairs with "no sharing".
	 */
	@XmlEnumValue("NoSharing") NO_SHARING("no sharing"),
	@XmlEnumValue("MaximalSharing") MAXIMAL_SHARING("maximal sharing"),
	@XmlEnumValue("ServerDefault") SERVER_DEFAULT("server default");
	
	public static final EnumDictionary<XmlEnumDeviceSharingMode> dict = new EnumDictionary<XmlEnumDeviceSharingMode>(XmlEnumDeviceSharingMode.class);
    
	private String attrValue;
	private String xmlValue;
	
	private XmlEnumDeviceSharingMode(String attrValue) {
		this.attrValue = attrValue;
		xmlValue = EnumUtils.getXmlValue(this);
	}

	@Override
	public String getAttrValue() { return attrValue; }

	@Override
	public String getXmlValue() { return xmlValue; }
}
