/*
 * Maps the three notification triggers between capitalized JAXB XML names and lowercase attribute
 * strings, e.g. Failure and failure. Both forms are stored per constant at class initialization
 * for use through dict.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "policyNotificationTrigger", namespace = "urn:com.emc.nw.restapi")
@XmlEnum()
public enum XmlEnumPolicyNotificationTrigger implements EnumInterface {
	@XmlEnumValue("Completion") COMPLETION ("completion"),
    @XmlEnumValue("Failure") FAILURE("failure"),
    @XmlEnumValue("Ignore") IGNORE("ignore");
	
    public static final EnumDictionary<XmlEnumPolicyNotificationTrigger> dict =
            new EnumDictionary<>(XmlEnumPolicyNotificationTrigger.class);
    
    private String xmlValue;
    private String attrValue;

	XmlEnumPolicyNotificationTrigger(String attrValue) {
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
