/*
 * Wraps a list of available datastores so that JAXB can marshal it as one root element, with each
 * entry written as a repeated element.
 */
package com.emc.nw.model.wrapper;

import com.emc.nw.model.vmexpansion.AvailableDatastore;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement(name="availableDatastores")
@XmlAccessorType(XmlAccessType.FIELD)
public class AvailableDatastoreListWrapper {
	
	/**
	 * With field access and no wrapper annotation, the entries sit directly under the root, and a
	 * null or empty list gives an empty root.
	 */
	@XmlElement(name="availableDatastore")
	private List<AvailableDatastore> list;

	public List<AvailableDatastore> getList() {
		return list;
	}

	public void setList(List<AvailableDatastore> list) {
		this.list = list;
	}

}
