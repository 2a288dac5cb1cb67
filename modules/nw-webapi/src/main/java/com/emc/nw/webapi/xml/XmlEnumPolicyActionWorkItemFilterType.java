/*
 * Maps a three-way filter of true, false or none, where the XML name and the attribute string are
 * the same lowercase text. The constructor stores both forms, and dict offers lookups over the
 * three constants.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "policyActionWorkItemFilterType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumPolicyActionWorkItemFilterType implements EnumInterface {
	@XmlEnumValue("true") TRUE ("true"),
    @XmlEnumValue("false") FALSE("false"),
    /**
     * The comma before the semicolon is legal Java and adds no constant, so there are exactly
     * three values.
     */
    @XmlEnumValue("none") NONE("none"),;
	
	public static final EnumDictionary<XmlEnumPolicyActionWorkItemFilterType> dict = new EnumDictionary<>(
            XmlEnumPolicyActionWorkItemFilterType.class);

    private String xmlValue;
    private String attrValue;
    
    XmlEnumPolicyActionWorkItemFilterType(String attrValue) {
        this.attrValue = attrValue;
        this.xmlValue = EnumUtils.getXmlValue(this);
    }

	@Override
	public String getXmlValue() {
		return this.xmlValue;
	}

    @Override
    public String getAttrValue() {
        return this.attrValue;
    }
	
	
}
