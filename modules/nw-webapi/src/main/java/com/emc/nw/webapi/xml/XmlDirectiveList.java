/*
 * Wraps a list of XmlDirective entries for a directiveList response through the ItemList getter
 * and setter, with any list-level data coming from XmlListBase.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "directiveList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "DirectiveList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlDirectiveList extends XmlListBase implements ItemList<XmlDirective>
{

    private List<XmlDirective> items;

    /**
     * Each entry is written as its own directives element, and a null list writes none.
     */
    @XmlElement(name = "directives")
    @Override
    public List<XmlDirective> getItems()
    {
        return items;
    }

    @Override
    public void setItems(List<XmlDirective> items)
    {
        this.items = items;
    }

}
