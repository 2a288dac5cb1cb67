/*
 * Wraps a list of database sessions under a "dbSessionList" root element, which the ItemList
 * interface exposes through getItems and setItems.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "dbSessionList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "DbSessionList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlDbSessionList extends XmlListBase implements ItemList<XmlDbSession> {
    private List<XmlDbSession> items;

    @Override
    @XmlElement(name = "dbSessions")
    public List<XmlDbSession> getItems() {
        return items;
    }

    @Override
    public void setItems(final List<XmlDbSession> items) {
        // The given list is stored by reference, and null is accepted.
        this.items = items;
    }

}
