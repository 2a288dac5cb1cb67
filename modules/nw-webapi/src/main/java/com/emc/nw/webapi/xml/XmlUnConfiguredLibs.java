/*
 * Wraps a list of XmlUnConfiguredLib records and exposes it through the ItemList getItems and
 * setItems pair. Each record is serialized as an unConfiguredLibraries element, the same name as
 * the root element.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "unConfiguredLibraries", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "UnConfiguredLibs", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlUnConfiguredLibs extends XmlListBase implements ItemList<XmlUnConfiguredLib> {
    /**
     * Holds whatever list setItems passed in, and is null until it is set.
     */
    private List<XmlUnConfiguredLib> items;

    @Override
    @XmlElement(name = "unConfiguredLibraries")
    public List<XmlUnConfiguredLib> getItems() {
        return items;
    }

    @Override
    public void setItems(List<XmlUnConfiguredLib> items) {
        this.items = items;
    }

}
