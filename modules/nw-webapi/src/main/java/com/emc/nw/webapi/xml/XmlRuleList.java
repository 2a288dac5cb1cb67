/*
 * Wraps a list of rules as the root element ruleList, with each rule written as a repeated rules
 * element, and exposes the list through the ItemList contract. The list is held by reference and
 * starts as null, so getItems returns null until setItems is called.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "ruleList",
                namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "RuleList",
         namespace = "urn:com.emc.nw.restapi")

@JsonPropertyOrder(alphabetic = true)
public class XmlRuleList extends XmlListBase implements ItemList<XmlRule>
{
    private List<XmlRule> items;

    private static final String RULES = "rules";

    @Override
    @XmlElement(name = RULES)
    public List<XmlRule> getItems()
    {
        return items;
    }

    @Override
    public void setItems(List<XmlRule> val)
    {
        items = val;
    }
}
