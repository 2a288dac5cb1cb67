/*
 * Maps volume operations between named XML values and numeric codes held as strings, "0" to "7".
 * Each constant keeps both forms, and the static dict is built over the class after all constants
 * exist.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "volumeOperations", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumVolOperation
        implements EnumInterface {

    /**
     * Code "0" is an ordinary constant, so an invalid operation is carried and looked up like any
     * other value rather than as null.
     */
    @XmlEnumValue("Invalid")
    VO_INVALID("0"),

    @XmlEnumValue("ChangeLocation")
    VO_CHANGE_LOCATION("1"),

    @XmlEnumValue("ChangeMode")
    VO_CHANGE_MODE("2"),

    @XmlEnumValue("Recycle")
    VO_RECYCLE("3"),

    @XmlEnumValue("RemoveFromFileIndex")
    VO_REMOVE_FROM_FILE_INDEX("4"),

    @XmlEnumValue("RemoveFromMediaIndex")
    VO_REMOVE_FROM_MEDIA_INDEX("5"),

    @XmlEnumValue("ChangeSaveSetStatus")
    VO_CHANGE_SAVE_SET_STATUS("6"),

    @XmlEnumValue("MarkScan")
    VO_MARK_SCAN("7");

    /**
     * Enum constants initialize first, so dict is null inside the constructor below.
     */
    public static final EnumDictionary<XmlEnumVolOperation> dict =
            new EnumDictionary<XmlEnumVolOperation>(XmlEnumVolOperation.class);
    private String attrValue;
    private String xmlValue;

    /**
     * Codes are given explicitly, so reordering constants does not change them, even though each
     * currently equals its ordinal, e.g. VO_MARK_SCAN is ordinal 7 and code "7".
     */
    XmlEnumVolOperation(String value) {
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
