/*
 * Wraps browse entries for the browseList root element, writing each XmlBrowse as a repeated
 * browse element; XmlListBase supplies any list-level fields and JSON properties are ordered
 * alphabetically.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "browseList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "BrowseList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlBrowseList extends XmlListBase implements ItemList<XmlBrowse> {
    /**
     * Stores the caller's list reference unchanged; null produces no browse elements.
     */
    private List<XmlBrowse> items;

    @Override
    @XmlElement(name = "browse")
    public List<XmlBrowse> getItems() {
        return items;
    }

    @Override
    public void setItems(List<XmlBrowse> items) {
        this.items = items;
    }
}
