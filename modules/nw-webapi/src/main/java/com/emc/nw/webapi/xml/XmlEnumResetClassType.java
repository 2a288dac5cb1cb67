/*
 * Maps the three reset actions between CamelCase XML names and space-separated attribute strings.
 * For example, EJECT_INIT has the XML name "EjectInitialize" and the attribute "eject initialize".
 * The static dict is built once from the enum class for lookups.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "resetClassType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumResetClassType  implements EnumInterface {	
	@XmlEnumValue("InitializeUnload")	INIT_UNLOAD("initialize unload"),
	@XmlEnumValue("EjectInitialize")	EJECT_INIT("eject initialize"),
	@XmlEnumValue("UnloadInitialize")	UNLOAD_INIT("unload initialize")
	;
	public static final EnumDictionary<XmlEnumResetClassType> dict = new EnumDictionary<XmlEnumResetClassType>(
			XmlEnumResetClassType.class);

	private String attrValue;
	private String xmlValue;

	private XmlEnumResetClassType(String ref) {
		attrValue = ref;
		// Computed once as each constant is built, so getXmlValue only returns the stored string.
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
