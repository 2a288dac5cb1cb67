/*
 * Wraps datastore usage entries in one JAXB root element so that the whole list travels as a
 * single document.
 */
package com.emc.nw.model.wrapper;

import com.emc.nw.model.vmexpansion.DATUsageDatastore;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement(name="datUsageDatastoreList")
@XmlAccessorType(XmlAccessType.FIELD)
public class DATUsageDatastoreListWrapper {
	
	/**
	 * Each item is written as its own datUsageDatastore element, and a null list writes none.
	 */
	@XmlElement(name="datUsageDatastore")
	private List<DATUsageDatastore> list;
	
	public List<DATUsageDatastore> getList() {
		return list;
	}

	public void setList(List<DATUsageDatastore> list) {
		this.list = list;
	}
}
