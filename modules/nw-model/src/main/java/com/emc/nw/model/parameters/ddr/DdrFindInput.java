/*
 * Search criteria holding a DDR host name and index, both nullable. Through NwBase.toString an
 * unset field prints as, for example, DdrIndex: null.
 */
package com.emc.nw.model.parameters.ddr;

import com.emc.nw.model.parameters.base.NwBase;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DdrFindInput extends NwBase {
	
	private String ddrHostname;
	private Integer ddrIndex;

	
	public String getDdrHostname() {
		return ddrHostname;
	}

	public void setDdrHostname(String ddrHostname) {
		this.ddrHostname = ddrHostname;
	}

	public Integer getDdrIndex() {
		return ddrIndex;
	}

	public void setDdrIndex(Integer ddrIndex) {
		this.ddrIndex = ddrIndex;
	}
	
}
