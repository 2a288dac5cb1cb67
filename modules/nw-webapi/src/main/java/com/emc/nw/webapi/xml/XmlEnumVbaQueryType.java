/*
 * Holds the single VBA query type, backup, whose attribute string and @XmlEnumValue are both
 * "backup". A static EnumDictionary is built over the class.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "vbaQueryType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumVbaQueryType implements EnumInterface {
    @XmlEnumValue("backup")
    BACKUP("backup");

    public static final EnumDictionary<XmlEnumVbaQueryType> dict =
            new EnumDictionary<XmlEnumVbaQueryType>(XmlEnumVbaQueryType.class);
    private String attrValue;
    private String xmlValue;

    /**
     * Called once per constant before dict exists; attrValue is the argument and xmlValue is
     * whatever EnumUtils returns for this constant.
     */
    XmlEnumVbaQueryType(String value) {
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
