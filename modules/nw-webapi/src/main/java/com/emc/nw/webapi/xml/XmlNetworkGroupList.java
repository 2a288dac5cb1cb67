/*
 * Wraps a list of NetworkGroup messages in a networkGroupList root element and exposes them
 * through ItemList for shared list handling.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.comm.msg.NetworkGroup;
import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "networkGroupList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "NetworkGroupList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
public class XmlNetworkGroupList extends XmlListBase implements ItemList<NetworkGroup> {	
	private List<NetworkGroup> items;

	public XmlNetworkGroupList() {
	}

	/**
	 * The items are bound with XmlAttribute rather than XmlElement, so JAXB writes the whole list
	 * as one attribute value instead of repeated child elements.
	 */
	@Override
	@XmlAttribute(name="networkGroups")
    public List<NetworkGroup> getItems() {
        return items;
    }

    @Override
    public void setItems(List<NetworkGroup> items) {
        this.items=items;
    }
    
}
