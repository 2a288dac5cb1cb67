/*
 * Wraps configuration entries in one JAXB root element so that the list can be exchanged as a
 * single document.
 */
package com.emc.nw.model.wrapper;

import com.emc.nw.model.ddr.DdrConfigInfo;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement(name="ddrConfigList")
@XmlAccessorType(XmlAccessType.FIELD)
public class DdrConfigInfoListWrapper {

	/**
	 * Each entry becomes a repeated ddrConfig element under the root, and a null list writes no
	 * entries.
	 */
	@XmlElement(name="ddrConfig")
	private List<DdrConfigInfo> list;

	public List<DdrConfigInfo> getList() {
		return list;
	}

	public void setList(List<DdrConfigInfo> list) {
		this.list = list;
	}

}
