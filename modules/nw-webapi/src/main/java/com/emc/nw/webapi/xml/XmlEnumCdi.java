/*
 * Enumerates the check-data-integrity choices. Each constant's attribute value is a readable
 * phrase containing a space, while its XML value is computed once in the private constructor. dict
 * indexes both constants.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 * this enum lists possible check data integrity checkbox
 * member "attrValue" represents the enum values in API
 * method "getXmlValue" will return the value at SOAP layer
 *
 */
@XmlType(name = "cdi", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumCdi implements EnumInterface {
	
	/**
	 * The attribute value "Not used" differs from the annotation string "NotUsed", so the two
	 * forms are not interchangeable text.
	 */
	@XmlEnumValue("NotUsed")       NOT_USED("Not used"),
	@XmlEnumValue("SCSI")          SCSI_COMMANDS("SCSI commands");

	// enum map for converting between of REST and SOAP enums
	public static final EnumDictionary<XmlEnumCdi> dict = new EnumDictionary<>(XmlEnumCdi.class);
	
	private String attrValue;
	private String xmlValue;
	
	private XmlEnumCdi(String attrValue) {
		this.attrValue = attrValue;
		// Filled once, so getXmlValue is a field read.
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
