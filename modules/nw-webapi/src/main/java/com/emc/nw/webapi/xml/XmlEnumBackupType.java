/*
 * Enumerates backup types such as file, NDMP and snapshot. The constants take no argument, and
 * each gets identical attribute and XML values from a single EnumUtils.getXmlValue call. dict
 * indexes them for conversions.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "backupType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumBackupType implements EnumInterface {

    @XmlEnumValue("CoverSet")
    COVERSET,
    @XmlEnumValue("DSA")
    DSA,
    @XmlEnumValue("File")
    FILE,
    @XmlEnumValue("NDMP")
    NDMP,
    @XmlEnumValue("Raw")
    RAW,
    @XmlEnumValue("Snapshot")
    SNAPSHOT,
    @XmlEnumValue("Unknown")
    UNKNOWN;

    public static final EnumDictionary<XmlEnumBackupType> dict = new EnumDictionary<XmlEnumBackupType>(XmlEnumBackupType.class);

    /**
     * Initialized before xmlValue by textual order; swapping the two lines would copy null into
     * xmlValue.
     */
    private String attrValue = EnumUtils.getXmlValue(this);
    /**
     * Keeps getAttrValue and getXmlValue equal for every constant.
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
