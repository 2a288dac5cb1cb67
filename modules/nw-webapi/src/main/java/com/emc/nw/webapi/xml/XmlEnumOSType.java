/*
 * Lists operating system kinds. Unlike its siblings, it stores one string, filled on first use,
 * that serves as both the attribute and the XML value. It adds lookup and string comparison
 * helpers on top.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(namespace = "urn:com.emc.nw.restapi", name = "osType")
@XmlEnum
public enum XmlEnumOSType implements EnumInterface {
    @XmlEnumValue("Windows")
    WINDOWS,
    @XmlEnumValue("Linux")
    LINUX;

    /**
     * Null until the first getter call; after that both getters return this cached XML token.
     */
    private String val;
    public static final EnumDictionary<XmlEnumOSType> dict = new EnumDictionary<>(XmlEnumOSType.class);

    @Override
    public String getAttrValue() {
        if (val == null)
            this.val = EnumUtils.getXmlValue(this);

        return val;
    }

    @Override
    public String getXmlValue() {
        if (val == null)
            this.val = EnumUtils.getXmlValue(this);

        return val;
    }

    /**
     * Looks up by attribute value, which equals the XML token here, so "Windows" finds WINDOWS.
     */
    public static XmlEnumOSType findEnum(String xmlVal) {
        return dict.getByAttr(xmlVal);
    }

    /**
     * This overloads rather than overrides equals, so it is chosen only when the argument's static
     * type is String.
     */
    public boolean equals(String o) {
        return getXmlValue().equals(o);
    }

    public boolean equalsIgnoreCase(String o) {
        return getXmlValue().equalsIgnoreCase(o);
    }
}
