/*
 * Gives named XML values for the arguments of volume operations, each tied to a numeric code
 * string from "0" to "11". By prefix the constants group into volume mode, recycle policy,
 * index-entry removal, save-set status and scan flag, with VOV_NONE as code "0". A static dict is
 * built over the class.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "volumeOperationValue", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumVolOperationValue
        implements EnumInterface {
    @XmlEnumValue("None")
    VOV_NONE("0"),

    @XmlEnumValue("Appendable")
    VOV_MODE_APPENDABLE("1"),

    @XmlEnumValue("ReadOnly")
    VOV_MODE_READONLY("2"),

    @XmlEnumValue("Recyclable")
    VOV_MODE_RECYCLABLE("3"),

    @XmlEnumValue("AutoRecycle")
    VOV_RECYCLE_AUTO("4"),

    @XmlEnumValue("ManualRecycle")
    VOV_RECYCLE_MANUAL("5"),

    @XmlEnumValue("RemoveFileEntries")
    VOV_REMOVE_FILE_ENTRIES("6"),

    @XmlEnumValue("RemoveFileMediaEntries")
    VOV_REMOVE_FILE_MEDIA_ENTRIES("7"),

    @XmlEnumValue("SaveSetStatusNormal")
    VOV_SAVE_SET_STATUS_NORMAL("8"),

    @XmlEnumValue("SaveSetStatusSuspect")
    VOV_SAVE_SET_STATUS_SUSPECT("9"),

    /**
     * attrValue is text, so sorting by it puts "10" and "11" before "2"; numeric order needs the
     * code parsed first.
     */
    @XmlEnumValue("ScanNeeded")
    VOV_SCAN_NEEDED("10"),

    @XmlEnumValue("ScanNotNeeded")
    VOV_SCAN_NOT_NEEDED("11");

    /**
     * Initialized only after all twelve constants exist, so the constructor cannot use it.
     */
    public static final EnumDictionary<XmlEnumVolOperationValue> dict =
            new EnumDictionary<XmlEnumVolOperationValue>(XmlEnumVolOperationValue.class);
    private String attrValue;
    private String xmlValue;

    /**
     * attrValue holds the code as given; xmlValue comes from EnumUtils during construction and
     * never changes afterwards.
     */
    XmlEnumVolOperationValue(String value) {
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
