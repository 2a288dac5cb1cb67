/*
 * Maps VMDK disk modes between the CamelCase names of the diskMode schema type and lower-case
 * attribute strings joined by underscores. Each constant keeps both forms, and a static dict is
 * built over the class.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "diskMode", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumVmdkDiskMode
        implements EnumInterface {
    /**
     * Example of the two forms: "IndependentPersistent" in XML, "independent_persistent" as
     * attrValue.
     */
    @XmlEnumValue("IndependentPersistent")
    INDEPENDENT_PERSISTENT("independent_persistent"),
    @XmlEnumValue("Persistent")
    PERSISTENT("persistent");

    public static final EnumDictionary<XmlEnumVmdkDiskMode> dict =
            new EnumDictionary<XmlEnumVmdkDiskMode>(XmlEnumVmdkDiskMode.class);
    private String attrValue;
    private String xmlValue;

    /**
     * Runs before dict is assigned, so the constructor sets only the two instance fields.
     */
    XmlEnumVmdkDiskMode(String value) {
        this.attrValue = value;
        this.xmlValue = EnumUtils.getXmlValue(this);
    }

    public String getAttrValue() {
        return this.attrValue;
    }

    public String getXmlValue() {
        return this.xmlValue;
    }
}
