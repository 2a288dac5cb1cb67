/*
 * Maps an operation's answer choices between XML tokens and attribute texts, with a shared
 * dictionary over the three constants.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType( namespace = "urn:com.emc.nw.restapi", name = "operationResponse" )
@XmlEnum
public enum XmlEnumOperationResponse implements EnumInterface {
    /**
     * The case differs for two choices: XML "yes" maps to attribute "Yes", and "no" to "No", while
     * "prompt" is the same in both forms.
     */
    @XmlEnumValue("yes")
    YES( "Yes" ),
    @XmlEnumValue("no")
    NO( "No" ),
    @XmlEnumValue("prompt")
    PROMPT( "prompt" );

    public static final EnumDictionary<XmlEnumOperationResponse> dict = new EnumDictionary<>(XmlEnumOperationResponse.class);

    XmlEnumOperationResponse(String attrValue) {
        this.attrValue = attrValue;
        // Resolved here, before the static dict is assigned.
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
