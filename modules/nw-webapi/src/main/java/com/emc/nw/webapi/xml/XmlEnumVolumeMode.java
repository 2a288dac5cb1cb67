/*
 * Lists volume modes for the volumeMode schema type, including two combined modes that pair
 * scan-needed with recyclable or appendable. Each constant uses one EnumUtils string for both
 * forms, and a static dict is built over the class.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "volumeMode", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumVolumeMode implements EnumInterface {
    /**
     * Combined modes are separate constants, not a mix of flags, so a recyclable volume that needs
     * a scan is SCAN_NEEDED_RECYCLABLE, not RECYCLABLE.
     */
    @XmlEnumValue("ScanNeededRecyclable")
    SCAN_NEEDED_RECYCLABLE,
    @XmlEnumValue("ScanNeededAppendable")
    SCAN_NEEDED_APPENDABLE,
    @XmlEnumValue("Recyclable")
    RECYCLABLE,
    @XmlEnumValue("Appendable")
    APPENDABLE,
    @XmlEnumValue("ReadOnly")
    READ_ONLY;

    public static final EnumDictionary<XmlEnumVolumeMode> dict =
            new EnumDictionary<XmlEnumVolumeMode>(XmlEnumVolumeMode.class);
    private String attrValue;
    private String xmlValue;

    /**
     * The chained assignment sets xmlValue and attrValue to the same value, before dict exists.
     */
    XmlEnumVolumeMode() {
        this.xmlValue = this.attrValue = EnumUtils.getXmlValue(this);
    }

    public String getAttrValue() {
        return this.attrValue;
    }

    public String getXmlValue() {
        return this.xmlValue;
    }
}
