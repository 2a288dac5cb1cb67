/*
 * Wraps a list of protection groups for XML and JSON responses, serialized under protectionGroups
 * with JSON properties in alphabetical order.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "protectionGroupList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "ProtectionGroupList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlProtectionGroupList extends XmlListBase implements ItemList<XmlProtectionGroup> {
    /**
     * Holds the reference passed to setItems as given, and stays null until it is set.
     */
    private List<XmlProtectionGroup> items;
    
    @Override
    @XmlElement(name = "protectionGroups")
    public List<XmlProtectionGroup> getItems() {
        return items;
    }

    @Override
    public void setItems(List<XmlProtectionGroup> items) {
        this.items = items;
    }
}
