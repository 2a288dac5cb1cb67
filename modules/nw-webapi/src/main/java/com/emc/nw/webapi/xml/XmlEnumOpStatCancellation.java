/*
 * Maps cancellation modes between capitalized XML tokens and lower-case attribute texts, with a
 * dictionary indexing all constants.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType( namespace = "urn:com.emc.nw.restapi", name = "opStatCancellation" )
@XmlEnum
public enum XmlEnumOpStatCancellation implements EnumInterface {
    /**
     * Case matters: XML "None" pairs with attribute "none", so a lookup by one form will not match
     * the other.
     */
    @XmlEnumValue("None")
    NONE( "none" ),
    @XmlEnumValue("Immediate")
    IMMEDIATE( "immediate" ),
    @XmlEnumValue("Full")
    FULL( "full" );

    public static final EnumDictionary<XmlEnumOpStatCancellation> dict = new EnumDictionary<>(XmlEnumOpStatCancellation.class);

    XmlEnumOpStatCancellation(String attrValue) {
        this.attrValue = attrValue;
        // Resolved once here, while static fields such as dict are not yet assigned.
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
