/*
 * Holds the two save mount options, pairing the XML name "VolumeByName" with the attribute "volume
 * by name" and "VolumeByCharacteristics" with "volume by characteristics". Both strings are stored
 * once per constant in the constructor, and the static dict built from the enum class serves
 * lookups.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "smartMediaSaveMount", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumSmartMediaSaveMount implements EnumInterface{
    @XmlEnumValue("VolumeByName") VOLUME_BY_NAME("volume by name"),
    @XmlEnumValue("VolumeByCharacteristics") VOLUME_BY_CHARACTERISTICS("volume by characteristics");

    public static final EnumDictionary<XmlEnumSmartMediaSaveMount> dict = new EnumDictionary<XmlEnumSmartMediaSaveMount>(
            XmlEnumSmartMediaSaveMount.class);

    private String attrValue;
    private String xmlValue;

    private XmlEnumSmartMediaSaveMount(String ref) {
        attrValue = ref;
        // Computed once here, so getXmlValue just returns the stored string.
        xmlValue = EnumUtils.getXmlValue(this);
    }

    @Override
    public String getAttrValue() {
        return attrValue;
    }

    public String getXmlValue() {
        return xmlValue;
    }
    
 }
