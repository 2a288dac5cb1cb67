/*
 * Wraps a list of Data Domain system resources so a whole collection can be returned as one XML or
 * JSON document, with list-level data inherited from XmlListBase.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * This is a simple wrapper class to hold a xml list of DataDomainSystem-s.
 */

@XmlRootElement(name="dataDomainSystemsList", namespace="urn:com.emc.nw.restapi")
@XmlType(name="DataDomainSystemsList",namespace="urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
public class XmlDataDomainSystemsList extends XmlListBase implements ItemList<XmlDataDomainSystem> {

	/**
	 * Null until setItems is called; the same list instance is stored and returned without
	 * copying, so changes to it are seen by every holder.
	 */
	private List<XmlDataDomainSystem> items;

    @Override
	@XmlElement(name="dataDomainSystems")
	public List<XmlDataDomainSystem> getItems() {
		return items;
	}

	@Override
	public void setItems(List<XmlDataDomainSystem> items) {
		this.items = items;
	}

}
