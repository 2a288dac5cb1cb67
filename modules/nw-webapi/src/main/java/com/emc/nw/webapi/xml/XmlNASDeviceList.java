/*
 * Wraps a list of NAS devices in an nasDeviceList root element and exposes them through ItemList,
 * so shared list handling can get and set the items generically.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "nasDeviceList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "NASDeviceList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
public class XmlNASDeviceList extends XmlListBase implements ItemList<XmlNASDevice> {

    private List<XmlNASDevice> items;

    public XmlNASDeviceList() {
    }

    /**
     * Each device is written as a repeated nasDevices element, and a null list writes none.
     */
    @Override
    @XmlElement(name = "nasDevices")
    public List<XmlNASDevice> getItems() {
        return items;
    }

    @Override
    public void setItems(List<XmlNASDevice> items) {
        this.items = items;
    }
}
