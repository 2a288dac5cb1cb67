/*
 * Gives the two save session distribution options, linking each CamelCase XML name to a
 * lower-case, space-separated attribute string: "MaxSessions" to "max sessions" and
 * "TargetSessions" to "target sessions". Both strings are stored per constant at construction, and
 * the static dict, built once from the enum class, serves lookups.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "saveSessionDistribution", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumSaveSessionDistribution implements EnumInterface {
	@XmlEnumValue("MaxSessions") MAX_SESSIONS("max sessions"),
	@XmlEnumValue("TargetSessions") TARGET_SESSIONS("target sessions");

	public static final EnumDictionary<XmlEnumSaveSessionDistribution> dict = new EnumDictionary<XmlEnumSaveSessionDistribution>(
			XmlEnumSaveSessionDistribution.class);

	private String attrValue;
	private String xmlValue;

	private XmlEnumSaveSessionDistribution(String ref) {
		attrValue = ref;
		xmlValue = EnumUtils.getXmlValue(this);
	}

	@Override
	public String getAttrValue() {
		return attrValue;
	}

	public String getXmlValue() {
		return xmlValue;
	}
}
