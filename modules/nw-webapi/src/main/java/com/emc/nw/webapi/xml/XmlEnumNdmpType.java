/*
 * Pairs each device kind with the XML token written in the restapi namespace and a longer
 * attribute text. Both strings are set once in the constructor and never change afterwards.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType( namespace = "urn:com.emc.nw.restapi", name = "ndmpType" )
@XmlEnum
public enum XmlEnumNdmpType implements EnumInterface {
    @XmlEnumValue("BTL")
    BTL_TYPE( "BTL Device " ),
    /**
     * Here the strings differ in form: the XML token is "LogicalHandle" while getAttrValue yields
     * "Logical Handle Device".
     */
    @XmlEnumValue("LogicalHandle")
    LH_TYPE( "Logical Handle Device" );

    public static final EnumDictionary<XmlEnumNdmpType> dict = new EnumDictionary<>(XmlEnumNdmpType.class);

    XmlEnumNdmpType(String attrValue) {
        this.attrValue = attrValue;
        // This runs during enum construction, before any static field of this type is initialized.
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
