/*
 * Maps the three storage node kinds between their XML names in the storageNodeType schema type and
 * a separate lower-case attribute string. Each constant keeps both strings, reads them back
 * through the EnumInterface getters, and a static EnumDictionary is built over the class.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "storageNodeType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumStorageNodeType implements EnumInterface {
    @XmlEnumValue("SCSI")
    SCSI("scsi"),

    @XmlEnumValue("NDMP")
    NDMP("ndmp"),

    @XmlEnumValue("SILO")
    SILO("silo");

    /**
     * Enum constants are created before any static field, so dict is still null while the
     * constructors below run.
     */
    public static final EnumDictionary<XmlEnumStorageNodeType> dict =
            new EnumDictionary<XmlEnumStorageNodeType>(XmlEnumStorageNodeType.class);
    private String attrValue;
    private String xmlValue;

    XmlEnumStorageNodeType(String value) {
        this.attrValue = value;
        // Whatever EnumUtils returns for this constant, computed once at construction and never
        // reassigned.
        this.xmlValue = EnumUtils.getXmlValue(this);
    }

    public String getAttrValue() {
        return this.attrValue;
    }

    public String getXmlValue() {
        return this.xmlValue;
    }
}
