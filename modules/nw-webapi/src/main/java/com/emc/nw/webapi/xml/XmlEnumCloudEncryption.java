/*
 * Pairs each cloud encryption choice used in the REST XML with its attribute string and registers
 * all constants in a shared EnumDictionary for lookup in either direction.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "cloudEncryption", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumCloudEncryption implements EnumInterface {
	/**
	 * The XML name "None" and the attribute "none" differ only in case, so the two forms can't be
	 * compared as one.
	 */
	@XmlEnumValue("None") NONE("none"),
	@XmlEnumValue("AES256") AES256("AES 256 Encryption");
	
	public static final EnumDictionary<XmlEnumCloudEncryption> dict = new EnumDictionary<XmlEnumCloudEncryption>(XmlEnumCloudEncryption.class);
    
	private String attrValue;
	private String xmlValue;
	
	private XmlEnumCloudEncryption(String attrValue) {
		this.attrValue = attrValue;
		// xmlValue is fixed once per constant during construction, so getXmlValue just returns the
		// stored string.
		xmlValue = EnumUtils.getXmlValue(this);
	}

	@Override
	public String getAttrValue() { return attrValue; }

	@Override
	public String getXmlValue() { return xmlValue; }
}
