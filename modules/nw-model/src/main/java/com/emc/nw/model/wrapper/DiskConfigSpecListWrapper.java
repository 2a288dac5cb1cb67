/*
 * Wraps disk configuration specs in one JAXB root element so that the list can be exchanged as a
 * single document.
 */
package com.emc.nw.model.wrapper;

import com.emc.nw.model.vmexpansion.DiskConfigSpec;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement(name="configSpecList")
@XmlAccessorType(XmlAccessType.FIELD)

public class DiskConfigSpecListWrapper {
	
	/**
	 * Each spec becomes a repeated configSpec element directly under the root, and a null list
	 * writes no entries.
	 */
	@XmlElement(name="configSpec")
	private List<DiskConfigSpec> list;

	public List<DiskConfigSpec> getList() {
		return list;
	}

	public void setList(List<DiskConfigSpec> list) {
		this.list = list;
	}

}
