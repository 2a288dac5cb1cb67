/*
 * Lists where a volume can be available: Nearline, Openvault or Cloud. Each constant uses one
 * string from EnumUtils for both its attribute and XML forms, and a static dict is built over the
 * class.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "volumeAvailability", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumVolumeAvailability implements EnumInterface {
    @XmlEnumValue("Nearline")
    NEARLINE,

    @XmlEnumValue("Openvault")
    OPENVAULT,

    @XmlEnumValue("Cloud")
    CLOUD;

    public static final EnumDictionary<XmlEnumVolumeAvailability> dict =
            new EnumDictionary<XmlEnumVolumeAvailability>(XmlEnumVolumeAvailability.class);
    private String attrValue;
    private String xmlValue;

    /**
     * The chained assignment gives both fields the same string, so the two getters never differ.
     * It runs before dict is assigned.
     */
    XmlEnumVolumeAvailability() {
        this.xmlValue = this.attrValue = EnumUtils.getXmlValue(this);
    }

    public String getAttrValue() {
        return this.attrValue;
    }

    public String getXmlValue() {
        return this.xmlValue;
    }
}
