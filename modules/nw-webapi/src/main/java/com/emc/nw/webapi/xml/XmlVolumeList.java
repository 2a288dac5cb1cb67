/*
 * Wraps a list of volumes for list responses through the generic ItemList contract, with the JSON
 * properties ordered alphabetically.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "volumeList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "VolumeList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic= true)
public class XmlVolumeList extends XmlListBase implements ItemList<XmlVolume> {

	private List<XmlVolume> items;

	/**
	 * JAXB reads the list through this getter, so the entries appear under the volumes element;
	 * setItems keeps the caller's list as it was given.
	 */
	@Override
	@XmlElement(name = "volumes")
	public List<XmlVolume> getItems() {
		return items;
	}

	@Override
	public void setItems(List<XmlVolume> items) {
		this.items = items;
	}

}
