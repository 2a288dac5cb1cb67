/*
 * Media family of a device or session, between the REST words and the attribute strings.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "mediaFamily", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumMediaFamily implements EnumInterface {
	/**
	 * XML words are capitalized while codes are lowercase, so TAPE is written as Tape in messages
	 * but carries "tape" as its code.
	 */
	@XmlEnumValue("Tape") TAPE("tape"),
	@XmlEnumValue("Disk") DISK("disk"),
	@XmlEnumValue("Cloud") CLOUD("cloud"),
	/**
	 * LOGICAL pairs Logical with "logical", and adding a family means choosing both spellings.
	 */
	@XmlEnumValue("Logical") LOGICAL("logical");

	/**
	 * dict is built once, after all four constants, because enum statics are initialized after the
	 * constants.
	 */
	public static final EnumDictionary<XmlEnumMediaFamily> dict = new EnumDictionary<XmlEnumMediaFamily>(XmlEnumMediaFamily.class);

	private String attrValue;
	private String xmlValue;

	/**
	 * Both values are fixed when each constant is built, and no method here changes them
	 * afterwards.
	 */
	private XmlEnumMediaFamily(String attrValue) {
		this.attrValue = attrValue;
		xmlValue = EnumUtils.getXmlValue(this);
	}

	@Override
	public String getAttrValue() { return attrValue; }

	@Override
	public String getXmlValue() { return xmlValue; }
}
