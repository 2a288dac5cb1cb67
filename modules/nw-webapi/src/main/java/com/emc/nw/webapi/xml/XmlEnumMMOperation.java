/*
 * Represents the media management operation currently in progress, pairing each JAXB XML name with
 * spaced, sentence-case attribute text, such as "PurgeVolume" with "Purge volume". The constructor
 * stores that text and caches the XML value from EnumUtils.getXmlValue, and both getters only
 * return these cached fields. dict is created after every constant exists and provides the shared
 * lookup for the type.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Defines XML enum for 'mmOperation' attribute:<br>
 * 
 * <pre>
 *  attr("mmOperation", XML_ENUM, "The current operation being performed by mmd (media management daemon).")
 *  xvst("PurgeVolume") // Purge volume
 *  xvst("PurgeSaveSet") // Purge save set
 *  xvst("DeleteVolume") // Delete volume
 *  xvst("DeleteVBAVolume") // Delete vba volume
 *  xvst("DeleteSaveSet") // Delete save set
 *  xvst("DeleteVBASaveSet") // Delete vba save set
 *  xvst("MarkVolume") // Mark volume
 *  xvst("MarkSaveSet") // Mark save set
 *  xvst("UnmarkVolume") // Unmark volume
 *  xvst("UnmarkSaveSet") // Unmark save set
 *  xvst("SpecifyVolumeLocation") // Specify volume location
 *  xvst("SpecifyVolumeFlags") // Specify volume flags
 *  xvst("SpecifySaveSetFlags") // Specify save set flags
 * </pre>
 * 
 */
@XmlType(namespace = "urn:com.emc.nw.restapi", name = "mmOperation")
@XmlEnum
public enum XmlEnumMMOperation implements EnumInterface {
    @XmlEnumValue("PurgeVolume")
    PURGE_VOLUME("Purge volume"),
    @XmlEnumValue("PurgeSaveSet")
    PURGE_SAVE_SET("Purge save set"),
    @XmlEnumValue("DeleteVolume")
    DELETE_VOLUME("Delete volume"),
    /**
     * The XML name keeps "VBA" in capitals while the attribute text uses "vba", so comparisons
     * across the two forms cannot assume a simple case rule.
     */
    @XmlEnumValue("DeleteVBAVolume")
    DELETE_VBA_VOLUME("Delete vba volume"),
    @XmlEnumValue("DeleteSaveSet")
    DELETE_SAVE_SET("Delete save set"),
    @XmlEnumValue("DeleteVBASaveSet")
    DELETE_VBA_SAVESET("Delete vba save set"),
    @XmlEnumValue("MarkVolume")
    MARK_VOLUME("Mark volume"),
    @XmlEnumValue("MarkSaveSet")
    MARK_SAVE_SET("Mark save set"),
    @XmlEnumValue("UnmarkVolume")
    UNMARK_VOLUME("Unmark volume"),
    @XmlEnumValue("UnmarkSaveSet")
    UNMARK_SAVE_SET("Unmark save set"),
    @XmlEnumValue("SpecifyVolumeLocation")
    SPECIFY_VOLUME_LOCATION("Specify volume location"),
    @XmlEnumValue("SpecifyVolumeFlags")
    SPECIFY_VOLUME_FLAGS("Specify volume flags"),
    @XmlEnumValue("SpecifySaveSetFlags")
    SPECIFY_SAVE_SET_FLAGS("Specify save set flags");

    public static final EnumDictionary<XmlEnumMMOperation> dict = new EnumDictionary<>(XmlEnumMMOperation.class);

    private String attrValue;
    private String xmlValue;

    /**
     * Called once per constant while the enum class initializes, before dict is assigned, so
     * nothing here may depend on dict.
     */
    XmlEnumMMOperation(String attrValue) {
        this.attrValue = attrValue;
        this.xmlValue = EnumUtils.getXmlValue(this);
    }

    /**
     * Returns the text given in the constructor, for example "Specify save set flags" for
     * SPECIFY_SAVE_SET_FLAGS.
     */
    @Override
    public String getAttrValue() {
        return attrValue;
    }

    @Override
    public String getXmlValue() {
        return xmlValue;
    }

}
