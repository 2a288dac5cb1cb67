/*
 * Pairs the configuration types scsi, ndmp and silo between the REST XML and attribute strings;
 * each constant uses the same lowercase word on both sides, and dict makes the set searchable.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "configurationType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumConfigurationType implements EnumInterface {
	@XmlEnumValue("scsi") SCSI("scsi"),
	@XmlEnumValue("ndmp") NDMP("ndmp"),
	@XmlEnumValue("silo") SILO("silo");
	
	
	/**
	 * Java always creates enum constants before the static fields declared after them, so dict
	 * sees every constant once it is built.
	 */
	public static final EnumDictionary<XmlEnumConfigurationType> dict = new EnumDictionary<XmlEnumConfigurationType>(XmlEnumConfigurationType.class);

    private String attrValue;
	private String xmlValue;
	
	private XmlEnumConfigurationType(String attrValue) {
		this.attrValue = attrValue;
		xmlValue = EnumUtils.getXmlValue(this);
	}

	@Override
	public String getAttrValue() { return attrValue; }

	@Override
	public String getXmlValue() { return xmlValue; }
}
