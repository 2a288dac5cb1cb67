/*
 * Wraps status entries in one JAXB root element so that the whole list can be marshalled or
 * unmarshalled as one document.
 */
package com.emc.nw.model.wrapper;

import com.emc.nw.model.ddr.DdrStatusInfo;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement(name="ddrStatusInfoList")
@XmlAccessorType(XmlAccessType.FIELD)
public class DdrStatusInfoListWrapper {

	/**
	 * Each entry appears as a repeated ddrStatusInfo element directly under the root, and a null
	 * list produces none.
	 */
	@XmlElement(name="ddrStatusInfo")
	private List<DdrStatusInfo> list;

	public List<DdrStatusInfo> getList() {
		return this.list;
	}

	public void setList(List<DdrStatusInfo> list) {
		this.list = list;
	}

}
