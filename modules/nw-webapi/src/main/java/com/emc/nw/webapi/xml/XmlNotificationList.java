/*
 * Wraps notifications in a notificationList root element and exposes them through ItemList, so
 * shared list handling can get and set them.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

/**
 * Notification list
 */
@XmlRootElement(name="notificationList", namespace="urn:com.emc.nw.restapi")
@XmlType(name="NotificationList", namespace="urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
public class XmlNotificationList extends XmlListBase implements ItemList<XmlNotification> {
	private List<XmlNotification> items;

	/**
	 * @return the items
	 */
	@Override
	@XmlElement(name="notifications")
    public List<XmlNotification> getItems() {
		// Returns the stored list itself. Each entry is written as a repeated notifications
		// element, and a null list writes none.
		return items;
	}

	/**
	 * @param items the items to set
	 */
	@Override
	public void setItems(List<XmlNotification> items) {
		this.items = items;
	}

}
