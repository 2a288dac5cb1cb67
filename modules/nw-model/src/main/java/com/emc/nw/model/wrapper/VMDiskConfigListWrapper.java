/*
 * Wraps per-VM datastore usage entries in one JAXB root element so that the list can be exchanged
 * as a single document.
 */
package com.emc.nw.model.wrapper;

import com.emc.nw.model.vmexpansion.VMUsageDatastore;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement(name="vmDiskConfigList")
@XmlAccessorType(XmlAccessType.FIELD)
public class VMDiskConfigListWrapper {

	/**
	 * Each entry is written as a repeated vMUsageDatastore element under the root, and a null list
	 * writes none.
	 */
	@XmlElement(name="vMUsageDatastore")
	private List<VMUsageDatastore> list;

	public List<VMUsageDatastore> getList() {
		return list;
	}

	public void setList(List<VMUsageDatastore> list) {
		this.list = list;
	}

}
