/*
 * Pairs the reserve and release modes of a device between the REST XML and attribute strings,
 * caching the XML form per constant and registering all of them in dict.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "reserveRelease", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumDeviceReserveRelease implements EnumInterface {
	@XmlEnumValue("None") NONE("None"),
	@XmlEnumValue("Simple") SIMPLE("Simple"),
	@XmlEnumValue("Persistent") PERSISTENT("Persistent"),
	/**
	 * The only constant whose forms differ: XML uses an underscore, "Persistent_APTPL", while the
	 * attribute uses a plus sign, "Persistent+APTPL".
	 */
	@XmlEnumValue("Persistent_APTPL") PERSISTENT_APTPL("Persistent+APTPL");
	
	public static final EnumDictionary<XmlEnumDeviceReserveRelease> dict = new EnumDictionary<XmlEnumDeviceReserveRelease>(XmlEnumDeviceReserveRelease.class);
    
	private String attrValue;
	private String xmlValue;
	
	private XmlEnumDeviceReserveRelease(String attrValue) {
		this.attrValue = attrValue;
		xmlValue = EnumUtils.getXmlValue(this);
	}

	@Override
	public String getAttrValue() { return attrValue; }

	@Override
	public String getXmlValue() { return xmlValue; }
}
