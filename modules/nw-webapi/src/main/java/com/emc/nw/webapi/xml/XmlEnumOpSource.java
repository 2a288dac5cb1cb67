/*
 * Names where an operation originated. Each source has a camel-case XML token and a lower-case or
 * spaced attribute text, and a static dictionary is built over all seven constants.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType( namespace = "urn:com.emc.nw.restapi", name = "opSource" )
@XmlEnum
public enum XmlEnumOpSource implements EnumInterface {
    @XmlEnumValue("nsrJb")
    NSR_JB( "nsrjb" ),
    /**
     * The forms differ in case and spacing, e.g. XML "guiJbOp" versus attribute "GUI jb op".
     */
    @XmlEnumValue("guiJbOp")
    GUI_JB_OP( "GUI jb op" ),
    @XmlEnumValue("nsrdJbOp")
    NSRD_JB_OP( "nsrd jb op" ),
    @XmlEnumValue("nsrdRecycle")
    NSRD_RECYCLE_OP( "nsrd recycle op" ),
    @XmlEnumValue("jbVerify")
    JB_VERIFY( "jbverify" ),
    @XmlEnumValue("dvDetect")
    DV_DETECT( "dvdetect" ),
    @XmlEnumValue("nsrmmgd")
    NSRMMGD( "nsrmmgd" );

    /**
     * Declared after the constants, so its constructor sees all seven.
     */
    public static final EnumDictionary<XmlEnumOpSource> dict = new EnumDictionary<>(XmlEnumOpSource.class);

    XmlEnumOpSource(String attrValue) {
        this.attrValue = attrValue;
        // At this point static fields are still null, since constants are built first.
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
