/*
 * Maps operation status values between capitalized XML tokens and lower-case attribute texts. Both
 * strings are fixed per constant, and a dictionary built after the constants indexes them.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType( namespace = "urn:com.emc.nw.restapi", name = "opStatus" )
@XmlEnum
public enum XmlEnumOpStatus implements EnumInterface {
    /**
     * XML "Queued" and attribute "queued" differ only in case; the other constants follow the same
     * pattern.
     */
    @XmlEnumValue("Queued")
    QUEUED( "queued" ),
    @XmlEnumValue("Running")
    RUNNING( "running" ),
    @XmlEnumValue("Succeeded")
    SUCCEEDED( "succeeded" ),
    @XmlEnumValue("Failed")
    FAILED( "failed" ),
    @XmlEnumValue("Retryable")
    RETRYABLE( "retryable" );

    public static final EnumDictionary<XmlEnumOpStatus> dict = new EnumDictionary<>(XmlEnumOpStatus.class);

    XmlEnumOpStatus(String attrValue) {
        this.attrValue = attrValue;
        // Called during construction, before the static dictionary exists.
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
