/*
 * Wraps a list of vCenter entries so it can be serialized as one vCenterList document, with shared
 * list data inherited from XmlListBase.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "vCenterList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "VCenterList", namespace = "urn:com.emc.nw.restapi")
public class XmlVCenterList extends XmlListBase implements ItemList<XmlVCenter> {

    /**
     * Each entry is serialized as a repeated vCenters element; null or empty lists are passed
     * through as given.
     */
    private List<XmlVCenter> items;

    @Override
    @XmlElement(name = "vCenters")
    public List<XmlVCenter> getItems() {
        return this.items;
    }

    @Override
    public void setItems(List<XmlVCenter> items) {
        this.items = items;
    }

}
