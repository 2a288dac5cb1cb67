/*
 * Generic ItemList implementation that keeps the list passed to setItems by reference and returns
 * it unchanged. It gives no element name of its own for the items.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import java.util.List;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "items", namespace = "urn:com.emc.nw.restapi")
public class XmlListGeneric<T> extends XmlListBase implements ItemList<T> {
	private List<T> list;

	@Override
	public List<T> getItems() {
		return this.list;
	}

	@Override
	public void setItems(List<T> list) {
		this.list = list;
	}
}
