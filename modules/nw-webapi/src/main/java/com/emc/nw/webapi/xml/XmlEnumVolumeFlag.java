/*
 * Lists volume flags for the volumeFlag schema type. Each constant's attribute and XML strings are
 * the single value EnumUtils returns for it, and a static dict is built over the class.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "volumeFlag", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumVolumeFlag implements EnumInterface {
    @XmlEnumValue("Dirty")
    DIRTY,
    @XmlEnumValue("ReadOnly")
    READ_ONLY,
    @XmlEnumValue("ScanNeeded")
    SCAN_NEEDED,
    @XmlEnumValue("Full")
    FULL;

    /**
     * Static fields of an enum initialize after its constants, so dict is unset while the
     * constructor runs.
     */
    public static final EnumDictionary<XmlEnumVolumeFlag> dict =
            new EnumDictionary<XmlEnumVolumeFlag>(XmlEnumVolumeFlag.class);
    private String attrValue;
    private String xmlValue;

    /**
     * One call fills both fields, so getAttrValue and getXmlValue return the same string for every
     * flag.
     */
    XmlEnumVolumeFlag() {
        this.xmlValue = this.attrValue = EnumUtils.getXmlValue(this);
    }

    public String getAttrValue() {
        return this.attrValue;
    }

    public String getXmlValue() {
        return this.xmlValue;
    }
}
