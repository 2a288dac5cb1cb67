/*
 * Holds the two match modes, with equal XML name and attribute string: ALL is "All" and ANY is
 * "Any". Both strings are stored per constant at construction, and the static dict is built once
 * from the enum class for lookups.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "MatchType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumRuleMatchType   implements EnumInterface {
    @XmlEnumValue("All")               ALL("All"),
    @XmlEnumValue("Any")               ANY("Any"),
    ;
    public static final EnumDictionary<XmlEnumRuleMatchType> dict = new EnumDictionary<XmlEnumRuleMatchType>(
            XmlEnumRuleMatchType.class);

    private String attrValue;
    private String xmlValue;

    private XmlEnumRuleMatchType(String ref) {
        attrValue = ref;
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
