/*
 * Wraps a list of XmlUserCache items for list responses through the ItemList getItems and setItems
 * pair, serializing each entry as a userCaches element inside a userCacheList root.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "userCacheList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "UserCacheList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlUserCacheList extends XmlListBase implements ItemList<XmlUserCache> {

    /**
     * Holds the list exactly as setItems passed it, and is null until it is set.
     */
    private List<XmlUserCache> items;

    @Override
    @XmlElement(name = "userCaches")
    public List<XmlUserCache> getItems() {
        return items;
    }

    @Override
    public void setItems(List<XmlUserCache> items) {
        this.items = items;
    }
}
