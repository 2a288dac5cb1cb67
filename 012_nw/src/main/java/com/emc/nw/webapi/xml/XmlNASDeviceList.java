/*
 * List body for NAS devices. The list is bound as root element nasDeviceList, with each device
 * under nasDevices. Unlike the lockbox and local agent lists, it declares its own XmlRootElement,
 * XmlType and alphabetical JSON order, so it can be marshalled as a document root. The list passed
 * to setItems is kept by reference.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "nasDeviceList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "NASDeviceList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlNASDeviceList extends XmlListBase implements ItemList<XmlNASDevice> {
	private List<XmlNASDevice> items;

	@Override
	@XmlElement(name = "nasDevices")
	public List<XmlNASDevice> getItems() {
		return this.items;
	}

	@Override
	public void setItems(List<XmlNASDevice> items) {
		this.items = items;
	}
}
