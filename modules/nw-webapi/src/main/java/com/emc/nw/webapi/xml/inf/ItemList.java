/*
 * Gives a model a generic list of items to read and replace.
 */
package com.emc.nw.webapi.xml.inf;

import jakarta.xml.bind.annotation.XmlTransient;

import java.util.List;

@XmlTransient
public interface ItemList<T> {
	public List<T> getItems();

	public void setItems(List<T> items);

}
