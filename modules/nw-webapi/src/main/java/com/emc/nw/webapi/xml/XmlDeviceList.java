/*
 * Wraps a list of XmlDevice entries for a deviceList response, exposing it through the ItemList
 * getter and setter pair.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "deviceList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "DeviceList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlDeviceList extends XmlListBase implements ItemList<XmlDevice>
{

    private List<XmlDevice> items;

    /**
     * JAXB writes each list entry as its own devices element with no extra wrapper, so a null or
     * empty list produces no elements.
     */
    @XmlElement(name = "devices")
    @Override
    public List<XmlDevice> getItems()
    {
        return items;
    }

    @Override
    public void setItems(List<XmlDevice> items)
    {
        this.items = items;
    }

}
