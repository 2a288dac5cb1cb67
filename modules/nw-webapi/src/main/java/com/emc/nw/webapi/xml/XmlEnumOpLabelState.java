/*
 * Maps the label states of an operation between an XML token and an attribute text, with a
 * dictionary over both constants.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType( namespace = "urn:com.emc.nw.restapi", name = "labelState" )
@XmlEnum
public enum XmlEnumOpLabelState implements EnumInterface {
    @XmlEnumValue("recycle")
    RECYCLE( "recycle" ),
    @XmlEnumValue("unlabeled")
    UNLABELED( "unlabeled" );

    /**
     * Built after both constants exist, so lookups see the full set.
     */
    public static final EnumDictionary<XmlEnumOpLabelState> dict = new EnumDictionary<>(XmlEnumOpLabelState.class);

    XmlEnumOpLabelState(String attrValue) {
        this.attrValue = attrValue;
        // Runs before the static dict is assigned, so it must not depend on it.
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
