/*
 * Maps the jukebox-device answer Yes, No or Unknown, where the attribute text and the XML name are
 * identical strings but are kept in separate fields.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(namespace = "urn:com.emc.nw.restapi", name="jukeboxDevice")
@XmlEnum
public enum XmlEnumJukeboxDevice implements EnumInterface {

	@XmlEnumValue("Yes")
	YES("Yes"),

	@XmlEnumValue("No")
	NO("No"),

	@XmlEnumValue("Unknown")
	UNKNOWN("Unknown");

	public final static EnumDictionary<XmlEnumJukeboxDevice> dict = 
		new EnumDictionary<XmlEnumJukeboxDevice>(XmlEnumJukeboxDevice.class);

	private String attrValue;
	private String xmlValue;

	/**
	 * Both fields end up equal here, such as "Yes" and "Yes" for YES, yet the XML one is still
	 * read from the annotation, so editing only the constructor argument would make them differ.
	 */
	XmlEnumJukeboxDevice(String attrValue) {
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
