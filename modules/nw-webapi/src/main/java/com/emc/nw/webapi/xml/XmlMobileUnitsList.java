/*
 * Wraps a list of MobileUnit messages for the REST API; it is the only list class here with its
 * own root element and type name, and its items are MobileUnit objects from the messaging package
 * rather than an Xml class.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.comm.msg.MobileUnit;
import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

/**
 * Just a list of mobile units, no other content.
 */
@XmlRootElement(name = "MobileUnitsList", namespace = "urn:com.emc.nw.restapi")
@XmlType(namespace = "urn:com.emc.nw.restapi", name = "MobileUnitsList")
@JsonPropertyOrder(alphabetic = true)
public class XmlMobileUnitsList extends XmlListBase implements ItemList<MobileUnit> {

    private List<MobileUnit> items;

    /**
     * @return The list of mobile units.
     */
    @Override
    @XmlAttribute(name = "mobileUnits")
    public List<MobileUnit> getItems() {
        return items;
    }

    @Override
    public void setItems(List<MobileUnit> items) {
        this.items = items;
    }
}
