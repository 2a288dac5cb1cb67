/*
 * Enumerates where audit log output is rendered. Each constant pairs a lowercase attribute value
 * with an XML value computed once in the constructor, and the static dict indexes the constants so
 * either form can be looked up. Both getters just return the stored fields.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Audit Log Rendered Service enum values: None,
 * Local,
 * Syslog,
 * Eventlog
 */
@XmlType(name = "auditLogRenderedService", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumAuditLogRenderedService implements EnumInterface {
	@XmlEnumValue("None")        NONE("none"),
	@XmlEnumValue("Local")       LOCAL("local"),
	@XmlEnumValue("Syslog")      SYSLOG("syslog"),
	@XmlEnumValue("Eventlog")    EVENTLOG("eventlog");

	// enum map for converting between of REST and SOAP enums
	public static final EnumDictionary<XmlEnumAuditLogRenderedService> dict = new EnumDictionary<XmlEnumAuditLogRenderedService>(XmlEnumAuditLogRenderedService.class);

	/**
	 * The lowercase string given to each constant, e.g. "syslog" for SYSLOG.
	 */
	private String attrValue;
	private String xmlValue;
	
	private XmlEnumAuditLogRenderedService(String attrValue) {
		this.attrValue = attrValue;
		// Computed once per constant when the class initializes, so getXmlValue does no work per
		// call.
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
