/*
 * Pairs Exchange deployment types between display names in the REST XML and compact system codes.
 * Only the code is stored at construction; the display name is fetched by EnumUtils on the first
 * getXmlValue call and cached, and dict registers all constants for lookup.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "exchangeType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumExchangeType implements EnumInterface {
	@XmlEnumValue("Standalone") STANDALONE("Standalone"),
	/**
	 * The XML names here contain spaces while the codes don't: "DAG with IP" pairs with "IPDAG"
	 * and "IP less DAG" with "IPlessDAG".
	 */
	@XmlEnumValue("DAG with IP") IP_DAG("IPDAG"),
	@XmlEnumValue("IP less DAG") IP_LESS_DAG("IPlessDAG");

	public static final EnumDictionary<XmlEnumExchangeType> dict = new EnumDictionary<XmlEnumExchangeType>(XmlEnumExchangeType.class);
	
	private String systemValue;
	private String displayValue;
	
	private XmlEnumExchangeType(String sysVal) {
		systemValue = sysVal;
	}

	@Override
	public String getAttrValue() { return systemValue; }

	@Override
	public String getXmlValue() {
		// Cached lazily, so the first call pays for the EnumUtils lookup and later calls return
		// the stored string.
		if (displayValue == null)
			displayValue = EnumUtils.getXmlValue(this);
		return displayValue;
	}
}
