/*
 * Lists the status values of a folder as they appear in the REST XML, with one string serving both
 * as the XML value and as the attribute value, and registers them in dict.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "status", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumDDFolderStatus implements EnumInterface {
	@XmlEnumValue("used") USED,
	@XmlEnumValue("notUsed") NOTUSED,
	@XmlEnumValue("hasInformation") HASINFORMATION;
	
    public static final EnumDictionary<XmlEnumDDFolderStatus> dict = new EnumDictionary<XmlEnumDDFolderStatus>(XmlEnumDDFolderStatus.class);
	
	private String attrValue;
	private String xmlValue;
	
	private XmlEnumDDFolderStatus() {
		// No attribute string is passed in: both fields take the result of the one
		// EnumUtils.getXmlValue call, so getAttrValue and getXmlValue always return identical
		// strings.
		this.attrValue = EnumUtils.getXmlValue(this);
		this.xmlValue = attrValue;
	}
	
	@Override
	public String getAttrValue() { return attrValue; }

	@Override
	public String getXmlValue() { return xmlValue; }
}
