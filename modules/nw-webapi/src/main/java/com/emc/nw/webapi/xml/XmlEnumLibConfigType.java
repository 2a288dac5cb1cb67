/*
 * How an unconfigured library is to be configured; the attribute value is the numeric code passed to the library configuration call.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "libConfigType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumLibConfigType implements EnumInterface {
	@XmlEnumValue("CustomConfig") CUSTOM_CONFIG("1"),
	@XmlEnumValue("Reconfig") RECONFIG("2");

	public static final EnumDictionary<XmlEnumLibConfigType> dict = new EnumDictionary<XmlEnumLibConfigType>(XmlEnumLibConfigType.class);

	private String attrValue;
	private String xmlValue;

	private XmlEnumLibConfigType(String attrValue) {
		this.attrValue = attrValue;
		xmlValue = EnumUtils.getXmlValue(this);
	}

	@Override
	public String getAttrValue() { return attrValue; }

	@Override
	public String getXmlValue() { return xmlValue; }
}
