/*
 * A wrapper for a list of sessions, bound to the XML element "sessionList", with one "sessions"
 * element per XmlSession. It holds only the list reference it is given, and anything else it has
 * comes from XmlListBase.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

/**
 * list of sessions
 */
@XmlRootElement(name = "sessionList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "SessionList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlSessionList extends XmlListBase implements ItemList<XmlSession> {
	/**
	 * Stays null until setItems is called, and getItems hands back this same list object.
	 */
	private List<XmlSession> items;

	@Override
	@XmlElement(name = "sessions")
	public List<XmlSession> getItems() {
		return items;
	}

	@Override
	public void setItems(List<XmlSession> items) {
		this.items = items;
	}
}
