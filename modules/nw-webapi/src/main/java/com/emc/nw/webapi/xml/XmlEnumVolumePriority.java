/*
 * Defines the two volume priorities of the volumePriority schema type. Each pairs a CamelCase XML
 * name with a spaced attribute phrase, and a static dict is built over the class.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "volumePriority", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumVolumePriority implements EnumInterface {
    /**
     * The attribute phrase keeps the inner capital letters, "NearLine Priority" against XML
     * "NearLinePriority", so only the space differs.
     */
    @XmlEnumValue("NearLinePriority")
    NEAR_LINE_PRIORITY("NearLine Priority"),

    @XmlEnumValue("SmartMediaPriority")
    SMART_MEDIA_PRIORITY("SmartMedia Priority");

    public static final EnumDictionary<XmlEnumVolumePriority> dict =
            new EnumDictionary<XmlEnumVolumePriority>(XmlEnumVolumePriority.class);
    private String attrValue;
    private String xmlValue;

    /**
     * Runs during class initialization before dict is assigned, so it only sets the two instance
     * fields.
     */
    XmlEnumVolumePriority(String value) {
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
