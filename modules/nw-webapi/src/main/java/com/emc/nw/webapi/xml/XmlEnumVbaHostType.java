/*
 * Defines the two VBA host roles. Each constant stores a constructor-given attribute string and a
 * separate XML string from EnumUtils, exposed through the EnumInterface getters, and a static dict
 * is built over the class.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "vbaHostType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumVbaHostType implements EnumInterface {
    /**
     * The attribute string differs from the XML name only in case, "VBA server host" against "VBA
     * Server Host", so a case-sensitive match between the two forms fails.
     */
    @XmlEnumValue("VBA Server Host")
    VBA_SERVER_HOST("VBA server host"),

    @XmlEnumValue("VBA Proxy Host")
    VBA_PROXY_HOST("VBA proxy host");

    public static final EnumDictionary<XmlEnumVbaHostType> dict =
            new EnumDictionary<XmlEnumVbaHostType>(XmlEnumVbaHostType.class);
    private String attrValue;
    private String xmlValue;

    /**
     * Runs during class initialization, before dict is assigned.
     */
    XmlEnumVbaHostType(String value) {
        this.attrValue = value;
        this.xmlValue = EnumUtils.getXmlValue(this);
    }

    public String getAttrValue() {
        return this.attrValue;
    }

    public String getXmlValue() {
        return this.xmlValue;
    }
}
