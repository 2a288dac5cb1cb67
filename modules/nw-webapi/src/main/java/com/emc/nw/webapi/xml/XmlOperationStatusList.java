/*
 * Wraps a list of operation statuses for the REST API, inheriting from XmlListBase and exposing
 * the entries through the ItemList accessors.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

/**
 * Operation status list.
 */
@XmlRootElement(name = "operationStatusList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "OperationStatusList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlOperationStatusList extends XmlListBase implements ItemList<XmlOperationStatus> {

    private List<XmlOperationStatus> items;

    /**
     * JAXB writes each entry under the element name notifications, not operationStatus; the list
     * is stored and returned as passed, so it may be null.
     */
    @Override
    @XmlElement(name = "notifications")
    public List<XmlOperationStatus> getItems() {
        return items;
    }

    @Override
    public void setItems(List<XmlOperationStatus> items) {
        this.items = items;
    }
}
