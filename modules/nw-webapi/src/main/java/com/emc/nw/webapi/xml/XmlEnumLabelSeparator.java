/*
 * Maps label separator characters between attribute and XML forms, which are the same text for
 * ".", "_", ":", "-" and ";". Each constant resolves its XML form from its annotation, and dict
 * serves lookups by either form.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(namespace = "urn:com.emc.nw.restapi", name="labelSeparator")
@XmlEnum
public enum XmlEnumLabelSeparator implements EnumInterface {
	
	@XmlEnumValue(".")
	DOT("."),
	
	@XmlEnumValue("_")
	UNDER("_"),
	
	@XmlEnumValue(":")
	COLON(":"),
	
	@XmlEnumValue("-")
	DASH("-"),
	
	/**
	 * The only entry whose forms differ: XML "None" corresponds to an empty attribute string, that
	 * is, no separator character.
	 */
	@XmlEnumValue("None")
	EMPTY(""),
	
	@XmlEnumValue(";")
	SEMICOLON(";");
	
	
	public final static EnumDictionary<XmlEnumLabelSeparator> dict = new EnumDictionary<XmlEnumLabelSeparator>(XmlEnumLabelSeparator.class);
	
	private String attrValue;
	private String xmlValue;

	XmlEnumLabelSeparator(String attrValue) {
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
