/*
 * Wraps client entries for the clientList root element, each XmlClient appearing as a repeated
 * clients element, with shared list fields from XmlListBase and alphabetical JSON property order.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "clientList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "ClientList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlClientList extends XmlListBase implements ItemList<XmlClient> {
    /**
     * Kept as the list passed to setItems, not a copy, so later changes by the caller show through
     * getItems.
     */
    private List<XmlClient> items;

    @Override
    @XmlElement(name = "clients")
    public List<XmlClient> getItems() {
        return items;
    }

    @Override
    public void setItems(List<XmlClient> items) {
        this.items = items;
    }

}
