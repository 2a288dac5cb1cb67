/*
 * Wraps a list of XmlTenant beans under the root element tenantList, with each tenant published as
 * a tenants element. It fulfils ItemList by storing and handing back the list reference.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

/**
 * List of tenants.
 */
@XmlRootElement(
        name = "tenantList",
        namespace = "urn:com.emc.nw.restapi")
@XmlType(
        name = "TenantList",
        namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlTenantList extends XmlListBase implements ItemList<XmlTenant> {

    /**
     * Null until setItems runs; no copy is made, so the caller and this object share one list.
     */
    private List<XmlTenant>    items;

    /**
     * Create a utility instance of this class.
     * No argument constructor and accessor methods are required for type
     * descriptors to make them java beans.
     */
    public XmlTenantList() {
        super();
    }

    /**
     * Get the items.
     */
    @XmlElement(name = "tenants")
    @Override
    public List<XmlTenant> getItems() {
        // Returns null, not an empty list, when nothing was set.
        return items;
    }

    /**
     * Set the items.
     */
    @Override
    public void setItems(final List<XmlTenant> items) {
        this.items = items;
    }
}
