/*
 * Maps job indication severities between numeric levels and XML names. The levels rise in steps of
 * ten from DEBUG at 0 to EMERGENCY at 90, with INVALID at -1.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(namespace = "urn:com.emc.nw.restapi", name="jobIndicationSeverity")
@XmlEnum
public enum XmlEnumJobIndicationSeverity implements EnumInterface {
	
	@XmlEnumValue("Invalid")
	INVALID(-1),
	
	@XmlEnumValue("Debug")
	DEBUG(0),
	
	@XmlEnumValue("Information")
	INFORMATION(10),
	
	@XmlEnumValue("Notice")
	NOTICE(20),
	
	@XmlEnumValue("Warning")
	WARNING(30),
	
	@XmlEnumValue("Intervention")
	INTERVENTION(40),
	
	@XmlEnumValue("Error")
	ERROR(50),
	
	@XmlEnumValue("Severe")
	SEVERE(60),
	
	@XmlEnumValue("Critical")
	CRITICAL(70),
	
	@XmlEnumValue("Alert")
	ALERT(80),
	
	@XmlEnumValue("Emergency")
	EMERGENCY(90);
	
	public final static EnumDictionary<XmlEnumJobIndicationSeverity> dict =
		new EnumDictionary<XmlEnumJobIndicationSeverity>(XmlEnumJobIndicationSeverity.class);
	
	private String attrValue;
	private String xmlValue;
	
	/**
	 * The int level is stored only as its decimal string, so WARNING holds attribute value "30"
	 * and INVALID holds "-1", and no numeric copy is kept for comparing severities.
	 */
	XmlEnumJobIndicationSeverity(int attrValue) {
		this.attrValue = Integer.toString(attrValue);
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
