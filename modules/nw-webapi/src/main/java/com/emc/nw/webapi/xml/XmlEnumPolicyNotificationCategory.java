/*
 * Maps seven notification severity levels between capitalized JAXB XML names and lowercase
 * attribute strings, e.g. Critical and critical. Each constant stores both forms at class
 * initialization, and dict offers lookups over them.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "policyNotificationCategory", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumPolicyNotificationCategory implements EnumInterface  {
	/**
	 * IGNORE also appears in the notification trigger enum with the same strings. The two are
	 * separate types, so a value from one cannot stand in for the other.
	 */
	@XmlEnumValue("Ignore") IGNORE ("ignore"),
    @XmlEnumValue("Alert") ALERT("alert"),
    @XmlEnumValue("Notice") NOTICE("notice"),
    @XmlEnumValue("Info") INFO("info"),
    @XmlEnumValue("Warning") WARNING("warning"),
    @XmlEnumValue("Critical") CRITICAL("critical"),
    @XmlEnumValue("Emergency") EMERGENCY("emergency");
	
    public static final EnumDictionary<XmlEnumPolicyNotificationCategory> dict =
        new EnumDictionary<>(XmlEnumPolicyNotificationCategory.class);

    private String xmlValue;
    private String attrValue;

	XmlEnumPolicyNotificationCategory(String attrValue) {
		this.attrValue = attrValue;
		this.xmlValue = EnumUtils.getXmlValue(this);
	}
	
	@Override
	public String getAttrValue() {
		return this.attrValue;
	}

	@Override
	public String getXmlValue() {
		return this.xmlValue;
	}
}
