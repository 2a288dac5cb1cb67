/*
 * Wraps a list of XmlStorageNode items under the storageNodleList root element, with JSON
 * properties in alphabetical order.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

/**
 * List of storage nodes
 */
@XmlRootElement(name = "storageNodeList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "StorageNodeList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlStorageNodeList extends XmlListBase implements ItemList<XmlStorageNode> {

    /**
     * The list is null until setItems is called. The accessors hand the same list reference in and
     * out.
     */
    private List<XmlStorageNode> items;


    /**
     * With XmlElement on a List, JAXB writes one storageNodes element per item, with no wrapping
     * element around them.
     */
    @Override
    @XmlElement(name="storageNodes")
    public List<XmlStorageNode> getItems() {
        return items;
    }

    @Override
    public void setItems(List<XmlStorageNode> items) {
        this.items = items;
    }
}
