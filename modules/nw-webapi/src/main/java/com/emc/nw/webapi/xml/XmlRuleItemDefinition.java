/*
 * Describes one condition of a rule as a nested XML type made of three enums (type, property and
 * operator) plus a free-text value, written as the elements type, property, operator and value.
 * Each getter pairs its element with a public JsonFieldInfo key and a converter: each enum gets
 * its own specific converter, and the value gets plain STRING. All four keys are marked queryable.
 * No validation is done here, so any field may be null. Instances are held in the definitions
 * array of XmlRule.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "RuleItemDefinition",
         namespace = "urn:com.emc.nw.restapi")

@JsonPropertyOrder(alphabetic = true)
public class XmlRuleItemDefinition extends XmlLinkList
{
    /**
     * Public keys for JsonFieldInfo; the private constants below are the XML element names, and
     * the two sets differ in text, for example item_definitionType against type.
     */
    public static final String ITEM_DEFINITION_TYPE = "item_definitionType";
    public static final String ITEM_DEFINITION_PROPERTY = "item_definitionProperty";
    public static final String ITEM_DEFINITION_OPERATOR = "item_definitionOperator";
    public static final String ITEM_DEFINITION_VALUE = "item_definitionValue";

    private static final String TYPE = "type";
    private static final String PROPERTY = "property";
    private static final String OPERATOR = "operator";
    private static final String VALUE = "value";

    /**
     * Kept as an unparsed string; nothing here checks it against the chosen type, property or
     * operator.
     */
    private String itemDefinitionValue;
    private XmlEnumRuleItemDefinitionType itemDefinitionType;
    private XmlEnumRuleItemDefinitionProperty itemDefinitionProperty;
    private XmlEnumRuleItemDefinitionOperator itemDefinitionOperator;

    /**
     * Element type and key item_definitionType name the same field in the XML and keyed forms.
     */
    @XmlElement(name = TYPE)
    @JsonFieldInfo(key = ITEM_DEFINITION_TYPE, queryable = true, conv = JsonConv.ENUM_XML_RULE_ITEM_DEFINITION_TYPE)
    public XmlEnumRuleItemDefinitionType getItemDefinitionType()
    {
        return itemDefinitionType;
    }

    public void setItemDefinitionType(XmlEnumRuleItemDefinitionType val)
    {
        itemDefinitionType = val;
    }

    @XmlElement(name = PROPERTY)
    @JsonFieldInfo(key = ITEM_DEFINITION_PROPERTY, queryable = true, conv = JsonConv.ENUM_XML_RULE_ITEM_DEFINITION_PROPERTY)
    public XmlEnumRuleItemDefinitionProperty getItemDefinitionProperty()
    {
        return itemDefinitionProperty;
    }

    public void setItemDefinitionProperty(XmlEnumRuleItemDefinitionProperty val)
    {
        itemDefinitionProperty = val;
    }

    @XmlElement(name = OPERATOR)
    @JsonFieldInfo(key = ITEM_DEFINITION_OPERATOR, queryable = true, conv = JsonConv.ENUM_XML_RULE_ITEM_DEFINITION_OPERATOR)
    public XmlEnumRuleItemDefinitionOperator getItemDefinitionOperator()
    {
        return itemDefinitionOperator;
    }

    public void setItemDefinitionOperator(XmlEnumRuleItemDefinitionOperator val)
    {
        itemDefinitionOperator = val;
    }

    @XmlElement(name = VALUE)
    @JsonFieldInfo(key = ITEM_DEFINITION_VALUE, queryable = true, conv = JsonConv.STRING)
    public String getItemDefinitionValue()
    {
        return itemDefinitionValue;
    }

    /**
     * Stores null or empty input as given.
     */
    public void setItemDefinitionValue(String val)
    {
        itemDefinitionValue = val;
    }
}
