/*
 * Enumerates client data domain interfaces: any, IP or fibre channel. No constructor is declared,
 * so each constant's attribute and XML values are one and the same string from
 * EnumUtils.getXmlValue. dict indexes them.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "clientDataDomainInterface", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumClientDataDomainInterface implements EnumInterface {
    @XmlEnumValue("Any")
    ANY,
    @XmlEnumValue("IP")
    IP,
    /**
     * The annotation string "Fibre Channel" contains a space, unlike the constant name.
     */
    @XmlEnumValue("Fibre Channel")
    FIBRE_CHANNEL;

    public static final EnumDictionary<XmlEnumClientDataDomainInterface> dict = new EnumDictionary<XmlEnumClientDataDomainInterface>(XmlEnumClientDataDomainInterface.class);

    /**
     * Must stay above xmlValue, which copies it during initialization.
     */
    private String attrValue = EnumUtils.getXmlValue(this);
    private String xmlValue = this.attrValue;

    @Override
    public String getAttrValue() {
        return attrValue;
    }

    @Override
    public String getXmlValue() {
        return xmlValue;
    }
}
