/*
 * Enumerates the two authentication protocols, SHA and MD5. Each constant's attribute value is its
 * upper-case name string, and its XML value is computed once in the constructor. The static dict
 * indexes both constants for lookups between attribute and XML forms.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "authenticationProtocol", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumAuthenticationProtocol implements EnumInterface {

    @XmlEnumValue("SHA")
    SHA("SHA"),
    @XmlEnumValue("MD5")
    MD5("MD5");

    // enum map for converting between of REST and SOAP enums
    public static final EnumDictionary<XmlEnumAuthenticationProtocol> dict = new EnumDictionary<XmlEnumAuthenticationProtocol>(XmlEnumAuthenticationProtocol.class);

    /**
     * Same text as the constant name here, e.g. "MD5".
     */
    private String attrValue;
    private String xmlValue;
    
    XmlEnumAuthenticationProtocol(String attrValue) {
        this.attrValue = attrValue;
        // Set once per constant, so getXmlValue only returns the stored value.
        this.xmlValue = EnumUtils.getXmlValue(this);
    }

    @Override
    public String getAttrValue() {
        return attrValue;
    }

    @Override
    public String getXmlValue() {
        return xmlValue;
    }

}
