package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "azResourceList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "AzResourceList", namespace = "urn:com.emc.nw.restapi")
public class XmlAzResourceList extends XmlListBase implements ItemList<XmlAzResource> {

	private List<XmlAzResource> items;

	public XmlAzResourceList() {
		// nothing to do
	}

	@Override
	@XmlElement(name = "azResources")
	public List<XmlAzResource> getItems() {
		return items;
	}

	@Override
	public void setItems(List<XmlAzResource> items) {
		this.items = items;
	}
}
