/*
 * Pairs the retention lock modes Compliance, Governance and none between the REST XML and
 * attribute strings, caching the XML form at construction and registering all constants in dict
 * for lookup.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "dataDomainRetentionLockMode", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumDataDomainRetentionLockMode implements EnumInterface {
	@XmlEnumValue("Compliance") Compliance("Compliance"),
	@XmlEnumValue("Governance") Governance("Governance"),
	/**
	 * Unlike the other two constants, NONE differs between forms: its XML is "None" but its
	 * attribute is lowercase "none".
	 */
	@XmlEnumValue("None") NONE("none");
	
	public static final EnumDictionary<XmlEnumDataDomainRetentionLockMode> dict = new EnumDictionary<XmlEnumDataDomainRetentionLockMode>(XmlEnumDataDomainRetentionLockMode.class);
    
	private String attrValue;
	private String xmlValue;
	
	private XmlEnumDataDomainRetentionLockMode(String attrValue) {
		this.attrValue = attrValue;
		xmlValue = EnumUtils.getXmlValue(this);
	}

	@Override
	public String getAttrValue() { return attrValue; }

	@Override
	public String getXmlValue() { return xmlValue; }
}
