/*
 * Holds one generate-index type, NAS snapshot, with identical XML and attribute text. It has the
 * same shape as the discover type enum but is a separate JAXB type named
 * policyActionGenerateIndexType.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "policyActionGenerateIndexType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumPolicyActionGenerateIndexType implements EnumInterface {
    /**
     * Sharing this text with the discover type enum does not link the two; each enum has its own
     * dict and its own XML type.
     */
    @XmlEnumValue("NAS snapshot") NAS_SNAPSHOT("NAS snapshot");

    public static final EnumDictionary<XmlEnumPolicyActionGenerateIndexType> dict = new EnumDictionary<>(
            XmlEnumPolicyActionGenerateIndexType.class);

    private String attrValue;
    private String xmlValue;

    XmlEnumPolicyActionGenerateIndexType(String attrValue) {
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
