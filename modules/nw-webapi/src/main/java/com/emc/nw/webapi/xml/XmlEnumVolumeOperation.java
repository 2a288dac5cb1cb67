/*
 * Maps volume operations between CamelCase XML names and readable attribute phrases. Each constant
 * keeps both strings and exposes them through the EnumInterface getters, and a static dict is
 * built over the class.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "volumeOperation", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumVolumeOperation implements EnumInterface {
    @XmlEnumValue("Unmount")
    UNMOUNT("Unmount"),

    @XmlEnumValue("Mount")
    MOUNT("Mount"),

    /**
     * Multi-word operations use spaced phrases in attrValue: VERIFY_LABEL is "VerifyLabel" in XML
     * but "Verify label" as attrValue.
     */
    @XmlEnumValue("VerifyLabel")
    VERIFY_LABEL("Verify label"),

    @XmlEnumValue("Label")
    LABEL("Label"),

    @XmlEnumValue("LabelWithoutMount")
    LABEL_WITHOUT_MOUNT("Label without mount"),

    @XmlEnumValue("Eject")
    EJECT("Eject"),

    @XmlEnumValue("VerifyWriteTime")
    VERIFY_WRITE_TIME("Verify write time"),

    @XmlEnumValue("MonitorDevice")
    MONITOR_DEVICE("Monitor device"),

    @XmlEnumValue("RecoverSpace")
    RECOVER_SPACE("Recover space"),

    /**
     * Capitalization in attrValue is not uniform: "check file system" starts lower-case while
     * "Check Media" capitalizes both words, so matches on attrValue are case-sensitive against
     * these exact strings.
     */
    @XmlEnumValue("CheckFileSystem")
    CHECK_FILE_SYSTEM("check file system"),

    @XmlEnumValue("Check")
    CHECK("Check"),

    @XmlEnumValue("Erase")
    ERASE("Erase"),

    @XmlEnumValue("CheckMedia")
    CHECK_MEDIA("Check Media");

    /**
     * Built after all thirteen constants exist.
     */
    public static final EnumDictionary<XmlEnumVolumeOperation> dict =
            new EnumDictionary<XmlEnumVolumeOperation>(XmlEnumVolumeOperation.class);
    private String attrValue;
    private String xmlValue;

    /**
     * attrValue is taken as given; xmlValue comes from EnumUtils and is fixed at construction,
     * before dict is assigned.
     */
    XmlEnumVolumeOperation(String value) {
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
