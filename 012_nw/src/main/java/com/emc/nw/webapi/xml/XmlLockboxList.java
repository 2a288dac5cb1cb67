/*
 * List body for lockboxes. The items are written under the element "lockboxes" and kept by
 * reference as passed to setItems.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class XmlLockboxList extends XmlListBase implements ItemList<XmlLockbox> {
	private List<XmlLockbox> items;

	@Override
	@XmlElement(name = "lockboxes")
	public List<XmlLockbox> getItems() {
		return this.items;
	}

	@Override
	public void setItems(List<XmlLockbox> items) {
		this.items = items;
	}
}
