/*
 * Result of a DDR find, carrying the same host name and index fields as DdrFindInput and adding
 * the NwReferenceId. It does not extend NwBase, so its toString is Object's default rather than a
 * field listing.
 */
package com.emc.nw.model.parameters.ddr;

import com.emc.nw.model.NwReferenceId;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DdrFindOutput {

	private String ddrHostname;
	
	private NwReferenceId nwReferenceId;
	
	private Integer ddrIndex;

	
	public String getDdrHostname() {
		return ddrHostname;
	}

	public void setDdrHostname(String ddrHostname) {
		this.ddrHostname = ddrHostname;
	}

	public NwReferenceId getNwReferenceId() {
		return nwReferenceId;
	}

	public void setNwReferenceId(NwReferenceId nwReferenceId) {
		this.nwReferenceId = nwReferenceId;
	}

	public Integer getDdrIndex() {
		return ddrIndex;
	}

	public void setDdrIndex(Integer ddrIndex) {
		this.ddrIndex = ddrIndex;
	}
	
}
