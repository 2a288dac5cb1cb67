/*
 * Wraps a list of storage units for collection responses, under the root element storageUnits with
 * each entry as storageunits. Generic list handling reads and replaces that list through the
 * ItemList methods.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "storageUnits", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "StorageUnits", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlDDStorageUnits extends XmlListBase implements ItemList<XmlDDStorageUnit> {

	/**
	 * Stays null until setItems is called, and getItems returns this same reference.
	 */
	private List<XmlDDStorageUnit> storageunits;

	@Override
	@XmlElement(name = "storageunits")
	public List<XmlDDStorageUnit> getItems() {
		return storageunits;
	}

	@Override
	public void setItems(List<XmlDDStorageUnit> items) {
		this.storageunits = items;

	}
}
