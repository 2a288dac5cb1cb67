/*
 * Maps each mount mode between the XML token used in the restapi namespace and a separate
 * attribute text. Both strings are fixed per constant when it is built, and a shared dictionary
 * indexes all constants.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType( namespace = "urn:com.emc.nw.restapi", name = "mountType" )
@XmlEnum
public enum XmlEnumMountType implements EnumInterface {
    @XmlEnumValue("read")
    READ( "read" ),
    @XmlEnumValue("write")
    WRITE( "write" ),
    @XmlEnumValue("readonly")
    RONLY( "read only" );

    /**
     * Declared after the constants, so the dictionary is built only once every constant exists.
     */
    public static final EnumDictionary<XmlEnumMountType> dict = new EnumDictionary<>(XmlEnumMountType.class);

    XmlEnumMountType(String attrValue) {
        this.attrValue = attrValue;
        // Static fields such as dict are still null while constants are built, so this call cannot
        // reach them.
        this.xmlValue = EnumUtils.getXmlValue(this);
    }

    private String attrValue;
    private String xmlValue;

    @Override
    public String getAttrValue() {
        return attrValue;
    }

    @Override
    public String getXmlValue() {
        return xmlValue;
    }
}
