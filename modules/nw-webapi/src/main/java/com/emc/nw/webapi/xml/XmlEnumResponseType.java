/*
 * Lists response categories by XML name only. No constant carries a separate attribute string, so
 * getAttrValue returns the same value as getXmlValue; for example, SERVER_ERROR gives "Server
 * Error" from both.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "responseType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumResponseType  implements EnumInterface {	
	@XmlEnumValue("Client Error") CLIENT_ERROR,
	@XmlEnumValue("Informational") INFORMATIONAL,
	@XmlEnumValue("Other") OTHER,
	@XmlEnumValue("Redirection") REDIRECTION,
	@XmlEnumValue("Server Error") SERVER_ERROR,
	@XmlEnumValue("Successful") SUCCESSFUL,
	@XmlEnumValue("Unkown") UNKNOWN,
		;
	public static final EnumDictionary<XmlEnumResponseType> dict = new EnumDictionary<XmlEnumResponseType>(
			XmlEnumResponseType.class);

	/**
	 * With no constructor, this initializer runs as each constant is created, so EnumUtils is
	 * called once per constant.
	 */
	private String xmlValue = EnumUtils.getXmlValue(this);
    public String getXmlValue() {
        return xmlValue;
    }
    
    @Override
    public String getAttrValue() {
        return xmlValue;
    }
}
