/*
 * Defines the storage operation modes of the storageOpMode schema type. Each constant pairs its
 * compact XML name with a readable attribute string that may contain spaces, and a static
 * EnumDictionary is built over the class once all constants exist.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "storageOpMode", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumStorageOpMode implements EnumInterface {
    @XmlEnumValue("Discover")
    DISCOVER("Discover"),

    /**
     * The two forms differ in wording as well as spacing: CONFIGURE_ENABLE is "ConfigureEnable" in
     * XML but "Configure and Enable" as attrValue, so a value taken from one form will not match
     * the other.
     */
    @XmlEnumValue("ConfigureEnable")
    CONFIGURE_ENABLE("Configure and Enable"),

    @XmlEnumValue("ConfigureDisable")
    CONFIGURE_DISABLE("Configure but Disable");

    public static final EnumDictionary<XmlEnumStorageOpMode> dict =
            new EnumDictionary<XmlEnumStorageOpMode>(XmlEnumStorageOpMode.class);
    private String attrValue;
    private String xmlValue;

    /**
     * Runs once per constant during class initialization, before dict is assigned, so it must not
     * read dict.
     */
    XmlEnumStorageOpMode(String value) {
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
