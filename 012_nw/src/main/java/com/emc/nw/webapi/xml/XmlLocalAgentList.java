/*
 * List body for local agents. The items are written under the element "localAgents" and kept by
 * reference exactly as passed to setItems.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class XmlLocalAgentList extends XmlListBase implements ItemList<XmlLocalAgent> {
	//list of local agents
	private List<XmlLocalAgent> items;

	@Override
	@XmlElement(name = "localAgents")
	public List<XmlLocalAgent> getItems() {
		return this.items;
	}

	@Override
	public void setItems(List<XmlLocalAgent> items) {
		this.items = items;
	}
}
