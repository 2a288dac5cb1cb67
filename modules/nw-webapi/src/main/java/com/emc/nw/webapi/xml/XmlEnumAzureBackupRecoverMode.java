/*
 * Enumerates recover modes whose constants take no constructor argument. Both the attribute value
 * and the XML value come from one EnumUtils.getXmlValue call per constant, and dict indexes the
 * constants for lookups.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "vmRecoverMode", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumAzureBackupRecoverMode implements EnumInterface {
    @XmlEnumValue("Revert")
    REVERT,
    @XmlEnumValue("New")
    NEW,
    @XmlEnumValue("Disk")
    DISK,
    @XmlEnumValue("Vm")
    VM;

    // enum map for converting between of REST and SOAP enums
    public static final EnumDictionary<XmlEnumAzureBackupRecoverMode> dict = new EnumDictionary<XmlEnumAzureBackupRecoverMode>(XmlEnumAzureBackupRecoverMode.class);

    /**
     * Field initializers run in textual order, so this must stay above xmlValue, which copies it.
     */
    private String attrValue = EnumUtils.getXmlValue(this);
    /**
     * Makes getAttrValue and getXmlValue return the same string.
     */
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
