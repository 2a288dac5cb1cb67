/*
 * Kind of an unconfigured library, with the same words as XmlEnumConfigurationType.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The XML type is libraryTypes in the restapi namespace, and only the words scsi, ndmp and silo
 * have a constant to match.
 */
@XmlType(name = "libraryTypes", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumLibraryTypes implements EnumInterface {
	/**
	 * Each code equals its XmlEnumValue word, the Java name in lowercase, so NDMP maps to "ndmp"
	 * on both sides.
	 */
	@XmlEnumValue("scsi") SCSI("scsi"),
	@XmlEnumValue("ndmp") NDMP("ndmp"),
	@XmlEnumValue("silo") SILO("silo");

	/**
	 * dict is built after all three constants exist, because enum statics are initialized after
	 * the constants.
	 */
	public static final EnumDictionary<XmlEnumLibraryTypes> dict = new EnumDictionary<XmlEnumLibraryTypes>(XmlEnumLibraryTypes.class);

	private String attrValue;
	private String xmlValue;

	private XmlEnumLibraryTypes(String attrValue) {
		this.attrValue = attrValue;
		xmlValue = EnumUtils.getXmlValue(this);
	}

	@Override
	public String getAttrValue() { return attrValue; }

	@Override
	public String getXmlValue() { return xmlValue; }
}
