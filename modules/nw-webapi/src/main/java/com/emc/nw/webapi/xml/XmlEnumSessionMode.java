/*
 * Maps session modes between XML names and numeric attribute strings; for example, RECOVERING has
 * the XML name "Recovering" and the attribute "1". The attributes run from "-1" for UNKNOWN up to
 * "3" for FLRECOVERING and are held as strings, not numbers. The static dict is built once from
 * the enum class.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "sessionMode",  namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumSessionMode  implements EnumInterface {
    @XmlEnumValue("Unknown")                UNKNOWN("-1"),
    @XmlEnumValue("Saving")                 SAVING("0"),
    @XmlEnumValue("Recovering")             RECOVERING("1"),
    @XmlEnumValue("Browsing")               BROWSING("2"),
    @XmlEnumValue("FL_Recovering")          FLRECOVERING("3");
	
	public static final EnumDictionary<XmlEnumSessionMode> dict = new EnumDictionary<XmlEnumSessionMode>(
			XmlEnumSessionMode.class);

	private String attrValue;
	private String xmlValue;

	private XmlEnumSessionMode(String ref) {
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
