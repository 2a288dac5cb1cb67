/*
 * Lists the vCenter plugin types VC and EBR, deriving one string per constant lazily from
 * EnumUtils and returning it from both the attribute and XML getters. findEnum maps a string back
 * to a constant through the static dict, and the String overloads of equals compare against the
 * same derived string.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "vCenterPluginType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumVCenterPluginType implements EnumInterface {
    @XmlEnumValue("VC")
    VC,
    @XmlEnumValue("EBR")
    EBR;

    /**
     * Cache shared by both getters and filled on the first call to either, so getAttrValue and
     * getXmlValue always return the same string.
     */
    private String val = null;

    public String getAttrValue() {
        if (val == null) {
            val = EnumUtils.getXmlValue(this);
        }
        return val;
    }

    public String getXmlValue() {
        if (val == null) {
            val = EnumUtils.getXmlValue(this);
        }
        return val;
    }

    /**
     * Declared below the getters but still initialized after VC and EBR exist; none of the code
     * here reads it during construction.
     */
    public static final EnumDictionary<XmlEnumVCenterPluginType> dict =
            new EnumDictionary<XmlEnumVCenterPluginType>(XmlEnumVCenterPluginType.class);

    /**
     * Delegates to dict.getByAttr; because each constant's attribute view is the same string as
     * its XML view, a value such as "VC" read in either form can be looked up.
     */
    public static XmlEnumVCenterPluginType findEnum(String xmlVal) {
        return dict.getByAttr(xmlVal);
    }

    /**
     * Overloads Object.equals rather than overriding it: it is chosen only when the argument's
     * static type is String, so passing the same text as an Object still compares by identity. A
     * null argument gives false.
     */
    public boolean equals(String o) {
        return getXmlValue().equals(o);
    }

    public boolean equalsIgnoreCase(String o) {
        return getXmlValue().equalsIgnoreCase(o);
    }
}
