/*
 * Lists volume states for the volumeState schema type: archive, manual recycle, recyclable and
 * WORM. Each constant uses one EnumUtils string for both its attribute and XML forms, and a static
 * dict is built over the class.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "volumeState", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumVolumeState implements EnumInterface {
    @XmlEnumValue("Archive")
    ARCHIVE,
    @XmlEnumValue("ManualRecycle")
    MANUAL_RECYCLE,
    @XmlEnumValue("Recyclable")
    RECYCLABLE,
    @XmlEnumValue("WORM")
    WORM;

    /**
     * Assigned after all four constants have been constructed.
     */
    public static final EnumDictionary<XmlEnumVolumeState> dict =
            new EnumDictionary<XmlEnumVolumeState>(XmlEnumVolumeState.class);
    private String attrValue;
    private String xmlValue;

    /**
     * The chained assignment makes attrValue and xmlValue the same string, so the two getters
     * always agree.
     */
    XmlEnumVolumeState() {
        this.xmlValue = this.attrValue = EnumUtils.getXmlValue(this);
    }

    public String getAttrValue() {
        return this.attrValue;
    }

    public String getXmlValue() {
        return this.xmlValue;
    }
}
