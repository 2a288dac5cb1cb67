/*
 * Retention policy words for RapConv.ENUM_RETENTION_POLICY. No model property converts with it yet, so it declares no constants.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The XML type is retentionPolicy in the restapi namespace, and no XmlEnumValue word is declared
 * for input to match.
 */
@XmlType(name = "retentionPolicy", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumRetentionPolicy implements EnumInterface {
	/**
	 * The lone semicolon ends an empty constant list, and Java needs it here because fields and a
	 * constructor follow.
	 */
	;

	/**
	 * dict is built over an enum that has no constants.
	 */
	public static final EnumDictionary<XmlEnumRetentionPolicy> dict = new EnumDictionary<XmlEnumRetentionPolicy>(XmlEnumRetentionPolicy.class);

	private String attrValue;
	private String xmlValue;

	/**
	 * With no constants this constructor never runs, so attrValue and xmlValue are never set.
	 */
	private XmlEnumRetentionPolicy(String attrValue) {
		this.attrValue = attrValue;
		xmlValue = EnumUtils.getXmlValue(this);
	}

	@Override
	public String getAttrValue() { return attrValue; }

	@Override
	public String getXmlValue() { return xmlValue; }
}
