/*
 * Wraps a list of XmlTimePolicy beans, each published as a timepolicies element, and fulfils
 * ItemList by storing and returning the given list itself. Unlike the tenant list, it declares no
 * root element.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.List;

public class XmlTimePolicyList extends XmlListBase implements ItemList<XmlTimePolicy> {

    private List<XmlTimePolicy>    items;

    /**
     * Utility instance of this class.
     * No argument constructor are required for type descriptors to
     * make them java beans.
     */
    public XmlTimePolicyList() {
        super();
    }

    /**
     * Get the items.
     */
    @XmlElement(name = "timepolicies")
    @Override
    public List<XmlTimePolicy> getItems() {
        return items;
    }

    /**
     * Set the items.
     */
    @Override
    public void setItems(final List<XmlTimePolicy> items) {
        this.items = items;
    }
}
