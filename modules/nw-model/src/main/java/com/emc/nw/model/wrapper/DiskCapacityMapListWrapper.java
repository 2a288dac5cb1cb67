/*
 * Wraps disk capacity entries in one JAXB root element so that the list can be passed as a single
 * document.
 */
package com.emc.nw.model.wrapper;

import com.emc.nw.model.vmexpansion.DiskCapacityMap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement(name="capacities")
@XmlAccessorType(XmlAccessType.FIELD)
public class DiskCapacityMapListWrapper{

	/**
	 * Each entry is written as a repeated capacity element under the root, and a null or empty
	 * list leaves the root empty.
	 */
	@XmlElement(name = "capacity")
	private List<DiskCapacityMap> list;

	public List<DiskCapacityMap> getList() {
		return list;
	}

	public void setList(List<DiskCapacityMap> list) {
		this.list = list;
	}
}
