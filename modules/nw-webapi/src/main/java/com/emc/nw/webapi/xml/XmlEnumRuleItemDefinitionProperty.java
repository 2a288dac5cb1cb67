/*
 * Names the item properties a rule can use, Name, Path and Tag, with the same XML name and
 * attribute string for each. Both strings are fixed per constant in the constructor, and the
 * static dict built from the enum class serves lookups.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "ItemDefinitionProperty", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumRuleItemDefinitionProperty  implements EnumInterface {
    @XmlEnumValue("Name")                 NAME("Name"),
    @XmlEnumValue("Path")                 PATH("Path"),
    @XmlEnumValue("Tag")                  TAG("Tag"),
    /**
     * The trailing comma before the semicolon is legal Java, so new constants can be added after
     * TAG without editing this line.
     */
    ;
    public static final EnumDictionary<XmlEnumRuleItemDefinitionProperty> dict = new EnumDictionary<XmlEnumRuleItemDefinitionProperty>(
            XmlEnumRuleItemDefinitionProperty.class);

    private String attrValue;
    private String xmlValue;

    private XmlEnumRuleItemDefinitionProperty(String ref) {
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
