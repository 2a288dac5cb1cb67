/*
 * Enumerates the two backup optimization choices, capacity and performance. Each constant stores a
 * lowercase attribute value and an XML value computed once in its constructor, and dict indexes
 * both constants for converting between the two forms.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "backupOptimization", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumBackupOptimizationType implements EnumInterface {

    @XmlEnumValue("Capacity")
    CAPACITY("capacity"),
    @XmlEnumValue("Performance")
    PERFORMANCE("performance");


    /**
     * Shared lookup table built once from all constants of this enum.
     */
    public static final EnumDictionary<XmlEnumBackupOptimizationType> dict = new EnumDictionary<XmlEnumBackupOptimizationType>(XmlEnumBackupOptimizationType.class);

    private String attrValue;
    private String xmlValue;
    
    XmlEnumBackupOptimizationType(String attrValue) {
        this.attrValue = attrValue;
        // Computed at construction, so getXmlValue returns a stored field.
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
