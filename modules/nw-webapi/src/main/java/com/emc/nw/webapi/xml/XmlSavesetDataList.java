/*
 * Wraps a list of XmlSavesetData as the savesetDataList root, writing each entry as a repeated
 * savesetData element. It adds only the item list to XmlListBase and implements ItemList so the
 * list can be handled generically.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "savesetDataList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "savesetDataList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlSavesetDataList extends XmlListBase implements ItemList<XmlSavesetData> {

    /**
     * Held as passed in, with no copy, and null until setItems is called.
     */
    private List<XmlSavesetData> items;

    @Override
    @XmlElement(name = "savesetData")
    public List<XmlSavesetData> getItems() {
        return items;
    }

    @Override
    public void setItems(List<XmlSavesetData> items) {
        this.items = items;
    }
}
