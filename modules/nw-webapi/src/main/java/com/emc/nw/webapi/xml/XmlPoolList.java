/*
 * Wraps a list of pool entries so JAXB and Jackson can write it as a poolList root element in the
 * restapi namespace, with each entry under a pools element and JSON properties in alphabetical
 * order.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "poolList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "PoolList", namespace="urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
public class XmlPoolList extends XmlListBase implements ItemList<XmlPool> {
    private List<XmlPool> items;
    /**
     * The list is stored and returned by reference as given, so a null list stays null.
     */
    @Override
    @XmlElement(name = "pools")
    public List<XmlPool> getItems() {
        return items;
    }
    @Override
    public void setItems(List<XmlPool> items) {
        this.items = items;
    }
}
