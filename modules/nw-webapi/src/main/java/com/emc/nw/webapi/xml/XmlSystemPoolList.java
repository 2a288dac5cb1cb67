/*
 * Wraps a list of SystemPool objects for the REST API under the root element systemPoolList, with
 * JSON properties in alphabetical order. It fulfils the ItemList contract by storing and returning
 * the list reference itself.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.comm.msg.SystemPool;
import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

/**
 *
 * List of Pools in System.
 *
 */
@XmlRootElement(
        name = "systemPoolList",
        namespace = "urn:com.emc.nw.restapi")
@XmlType(
        name = "SystemPoolList",
        namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlSystemPoolList extends XmlListBase implements ItemList<SystemPool> {

    /**
     * Null until setItems is called; the getter then returns this same list, so a caller's changes
     * to it show through.
     */
    private List<SystemPool>    items;

    /**
     * Create a utility instance of this class.
     * No argument constructor and accessor methods are required for type
     * descriptors to make them java beans.
     */
    public XmlSystemPoolList() {
        super();
    }

    /**
     * Get the items.
     */
    @Override
    @XmlElement(name = "systemPools")
    public List<SystemPool> getItems() {
        // Returns null rather than an empty list when nothing was set.
        return items;
    }

    /**
     * Set the items.
     */
    @Override
    public void setItems(final List<SystemPool> items) {
        this.items = items;
    }
}
