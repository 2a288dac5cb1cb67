/*
 * Wraps a list of probe entries so JAXB and Jackson can write it as a probeList root element in
 * the restapi namespace, with each entry under a probes element and JSON properties in
 * alphabetical order.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "probeList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "ProbeList", namespace="urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
public class XmlProbeList extends XmlListBase implements ItemList<XmlProbe> {
    private List<XmlProbe> items;
    /**
     * The list is stored and returned by reference as given, so a null list stays null.
     */
    @Override
    @XmlElement(name = "probes")
    public List<XmlProbe> getItems() {
        return items;
    }
    @Override
    public void setItems(List<XmlProbe> items) {
        this.items = items;
    }
}
