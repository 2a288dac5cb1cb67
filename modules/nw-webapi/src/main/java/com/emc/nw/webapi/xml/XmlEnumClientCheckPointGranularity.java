/*
 * Enumerates checkpoint granularity, directory or file. The constants take no argument, and each
 * gets one string from EnumUtils.getXmlValue that serves as both attribute and XML value. dict
 * indexes them.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "clientCheckPointGranularity", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumClientCheckPointGranularity implements EnumInterface {

    @XmlEnumValue("Directory")
    DIRECTORY,
    @XmlEnumValue("File")
    FILE;

    public static final EnumDictionary<XmlEnumClientCheckPointGranularity> dict = new EnumDictionary<XmlEnumClientCheckPointGranularity>(XmlEnumClientCheckPointGranularity.class);

    /**
     * Declared before xmlValue so it is already set when xmlValue copies it.
     */
    private String attrValue = EnumUtils.getXmlValue(this);
    /**
     * Same string as attrValue.
     */
    private String xmlValue = this.attrValue;

    @Override
    public String getAttrValue() {
        return attrValue;
    }

    @Override
    public String getXmlValue() {
        return xmlValue;
    }
}
