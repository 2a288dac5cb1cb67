/*
 * Wraps a list of alerts as the alertList root element. The shared list fields come from
 * XmlListBase, and the entries are exposed through the ItemList contract.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "alertList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "AlertList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlAlertMsgList extends XmlListBase implements ItemList<XmlAlertMsg> {

	private List<XmlAlertMsg> items;

	public XmlAlertMsgList() {
		// nothing to do
	}

	/**
	 * Each alert is written as a repeated alerts element; the list is null until setItems is
	 * called.
	 */
	@Override
	@XmlElement(name = "alerts")
	public List<XmlAlertMsg> getItems() {
		return items;
	}

	@Override
	public void setItems(List<XmlAlertMsg> items) {
		this.items = items;
	}

}
