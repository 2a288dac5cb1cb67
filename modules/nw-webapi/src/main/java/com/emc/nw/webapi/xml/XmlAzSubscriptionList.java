/*
 * Wraps a list of XmlAzSubscription items for XML and JSON output, inheriting list metadata from
 * XmlListBase and implementing ItemList so shared list-handling code can read and replace the
 * items.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

/**
 * The list of Azure subscriptions.
 */
@XmlRootElement(name = "azSubscriptionList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "AzSubscriptionList", namespace = "urn:com.emc.nw.restapi")
public class XmlAzSubscriptionList extends XmlListBase implements ItemList<XmlAzSubscription>{

    /**
     * Null until setItems is called; the getter hands back this same list reference.
     */
    private List<XmlAzSubscription> items;

	@Override
    @XmlElement(name = "azSubscriptions")
	public List<XmlAzSubscription> getItems()  {
		return items;
	}

	@Override
	public void setItems(List<XmlAzSubscription> items) {
		this.items = items;
	}
}
