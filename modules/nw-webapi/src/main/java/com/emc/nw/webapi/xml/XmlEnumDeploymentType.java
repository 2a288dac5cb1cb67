/*
 * Pairs the deployment types Software and NVE between the REST XML and attribute strings; both use
 * the same spelling on each side, and dict holds all constants for lookup.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "deploymentType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumDeploymentType implements EnumInterface {
	@XmlEnumValue("Software") Software("Software"),
	@XmlEnumValue("NVE") NVE("NVE");
	
	
	public static final EnumDictionary<XmlEnumDeploymentType> dict = new EnumDictionary<XmlEnumDeploymentType>(XmlEnumDeploymentType.class);
	
    private String attrValue;
	private String xmlValue;
	
	private XmlEnumDeploymentType(String attrValue) {
		this.attrValue = attrValue;
		// The XML form is computed here, after attrValue is set, and never changes afterwards.
		xmlValue = EnumUtils.getXmlValue(this);
	}

	@Override
	public String getAttrValue() { return attrValue; }

	@Override
	public String getXmlValue() { return xmlValue; }
}
