/*
 * Wraps XmlRemoteAgent items as one remoteAgentList document.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "remoteAgentList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "RemoteAgentList", namespace = "urn:com.emc.nw.restapi")
public class XmlRemoteAgentList extends XmlListBase implements ItemList<XmlRemoteAgent> {
	/**
	 * Null until setItems is called. Each agent is written as a "remoteAgents" element.
	 */
	private List<XmlRemoteAgent> items;

	@Override
	@XmlElement(name = "remoteAgents")
	public List<XmlRemoteAgent> getItems() {
		return items;
	}

	@Override
	public void setItems(List<XmlRemoteAgent> items) {
		this.items = items;
	}
}
