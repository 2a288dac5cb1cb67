/*
 * Holds one discover type, NAS snapshot, whose XML name and attribute string are the same text,
 * including the space. The constructor stores both forms, and dict offers lookups over this single
 * constant.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "policyActionDiscoverType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumPolicyActionDiscoverType implements EnumInterface {
    /**
     * JAXB accepts only this exact text for the type, so any other value in the XML has no
     * matching constant.
     */
    @XmlEnumValue("NAS snapshot") NAS_SNAPSHOT("NAS snapshot");

    public static final EnumDictionary<XmlEnumPolicyActionDiscoverType> dict = new EnumDictionary<>(
            XmlEnumPolicyActionDiscoverType.class);

    private String attrValue;
    private String xmlValue;

    XmlEnumPolicyActionDiscoverType(String attrValue) {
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
