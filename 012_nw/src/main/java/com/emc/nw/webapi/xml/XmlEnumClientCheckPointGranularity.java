/*
 * Lists the checkpoint granularities Directory and File, whose attribute and XML values are the
 * same string, and registers them in a shared EnumDictionary.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="clientCheckPointGranularity",namespace="urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumClientCheckPointGranularity implements EnumInterface {
	@XmlEnumValue("Directory") DIRECTORY,
	@XmlEnumValue("File") FILE;
	
	public static final EnumDictionary<XmlEnumClientCheckPointGranularity> dict = new EnumDictionary<>(XmlEnumClientCheckPointGranularity.class);

	/**
	 * Computed in a field initializer, so it runs while each constant is constructed and before
	 * the static dict is assigned. xmlValue copies it, so both getters always return the same
	 * value.
	 */
	private String attrValue = EnumUtils.getXmlValue(this);
	private String xmlValue = attrValue;
	
	XmlEnumClientCheckPointGranularity() {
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
