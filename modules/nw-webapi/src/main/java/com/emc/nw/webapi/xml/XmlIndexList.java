/*
 * Wraps a list of XmlIndex entries as the root element indexList and implements ItemList, so
 * list-handling code can read and replace the entries through getItems and setItems.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "indexList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "IndexList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlIndexList extends XmlListBase implements ItemList<XmlIndex> {

    /**
     * Null until setItems is called; the setter keeps the caller's list reference itself.
     */
    private List<XmlIndex> items;

    @Override
    public List<XmlIndex> getItems() {
        return items;
    }

    @Override
    public void setItems(List<XmlIndex> items) {
        this.items = items;
    }
}
