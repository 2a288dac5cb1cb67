/*
 * Enumerates backup statuses whose constants take no constructor argument. Each constant's
 * attribute and XML values are the same string, taken from one EnumUtils.getXmlValue call, and
 * dict indexes the constants for lookups.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "backupStatus", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumBackupStatus implements EnumInterface {

    @XmlEnumValue("Aborted")
    ABORTED,
    @XmlEnumValue("Browsable")
    BROWSABLE,
    @XmlEnumValue("InProgress")
    INPROGRESS,
    @XmlEnumValue("Recoverable")
    RECOVERABLE,
    @XmlEnumValue("Recyclable")
    RECYCLABLE,
    /**
     * UNKNOWN is an ordinary constant; nothing in this enum substitutes it for an unmatched
     * lookup.
     */
    @XmlEnumValue("Unknown")
    UNKNOWN;

    public static final EnumDictionary<XmlEnumBackupStatus> dict = new EnumDictionary<XmlEnumBackupStatus>(XmlEnumBackupStatus.class);

    /**
     * Must precede xmlValue, since initializers run top to bottom and xmlValue copies this field.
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
