/*
 * Modifier of a library operation; the attribute value is the numeric code passed with the operation.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "libraryOperationValue", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumLibraryOperationValue implements EnumInterface {
	/**
	 * NONE is the only constant with code "0" and the other three count up from "1", whereas the
	 * codes of XmlEnumLibraryOperation start at "1".
	 */
	@XmlEnumValue("None") NONE("0"),
	/**
	 * The XML word reverses the Java name, so RECYCLE_MANUAL is sent and received as
	 * ManualRecycle.
	 */
	@XmlEnumValue("ManualRecycle") RECYCLE_MANUAL("1"),
	@XmlEnumValue("InitElementStatus") INIT_ELEMENT_STATUS("2"),
	@XmlEnumValue("ForceLoadAndVerify") FORCE_LOAD_AND_VERIFY("3");

	public static final EnumDictionary<XmlEnumLibraryOperationValue> dict = new EnumDictionary<XmlEnumLibraryOperationValue>(XmlEnumLibraryOperationValue.class);

	private String attrValue;
	private String xmlValue;

	/**
	 * xmlValue is worked out once per constant while the constant is built, and getXmlValue just
	 * returns the stored value.
	 */
	private XmlEnumLibraryOperationValue(String attrValue) {
		this.attrValue = attrValue;
		xmlValue = EnumUtils.getXmlValue(this);
	}

	@Override
	public String getAttrValue() { return attrValue; }

	@Override
	public String getXmlValue() { return xmlValue; }
}
