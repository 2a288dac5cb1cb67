/*
 * Lists the comparison operators of a rule item definition, each with an identical XML name and
 * attribute string; for example, STARTS_WITH maps to "StartsWith" both ways. Negated forms keep
 * the exact spelling in their annotations, such as "DoesNotEquals", and JAXB matches XML input
 * against those strings exactly. Each constant stores both strings at construction, and the static
 * dict is built once from the enum class.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "ItemDefinitionOperator", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumRuleItemDefinitionOperator  implements EnumInterface {
    @XmlEnumValue("Equals")                 EQUALS("Equals"),
    @XmlEnumValue("DoesNotEquals")          DOES_NOT_EQUALS("DoesNotEquals"),
    @XmlEnumValue("Contains")               CONTAINS("Contains"),
    @XmlEnumValue("DoesNotContains")        DOES_NOT_CONTAINS("DoesNotContains"),
    @XmlEnumValue("StartsWith")             STARTS_WITH("StartsWith"),
    @XmlEnumValue("DoesNotStartsWith")      DOES_NOT_STARTS_WITH("DoesNotStartsWith"),
    @XmlEnumValue("EndsWith")               ENDS_WITH("EndsWith"),
    @XmlEnumValue("DoesNotEndsWith")        DOES_NOT_ENDS_WITH("DoesNotEndsWith"),
    /**
     * REG_EXP has no trailing comma, so adding an operator after it also means adding a comma here
     * before the semicolon.
     */
    @XmlEnumValue("RegExp")                 REG_EXP("RegExp")
    ;
    public static final EnumDictionary<XmlEnumRuleItemDefinitionOperator> dict = new EnumDictionary<XmlEnumRuleItemDefinitionOperator>(
            XmlEnumRuleItemDefinitionOperator.class);

    private String attrValue;
    private String xmlValue;

    private XmlEnumRuleItemDefinitionOperator(String ref) {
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
