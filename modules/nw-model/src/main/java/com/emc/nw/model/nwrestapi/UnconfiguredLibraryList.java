/*
 * Wraps a list of UnconfiguredLibrary entries for JAXB and Jackson, with a getter that never
 * returns null.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "unconfiguredLibraryList", propOrder = { "unConfiguredLibraries" })
public class UnconfiguredLibraryList extends ListBase {
	// Jackson reads and writes the list under the JSON key unConfiguredLibraries, whatever the
	// accessor names are.
	@JsonProperty("unConfiguredLibraries")
	public List<UnconfiguredLibrary> unConfiguredLibraries;

	// Creates an empty list on the first call and stores it, so entries added to the returned list
	// are kept; a null passed to the setter is replaced on the next call.
	@JsonProperty("unConfiguredLibraries")
	public List<UnconfiguredLibrary> getUnconfiguredLibraries() {
		if(this.unConfiguredLibraries == null) {
			this.unConfiguredLibraries = new ArrayList<UnconfiguredLibrary>();
		}
		return this.unConfiguredLibraries;
	}
	
	public void setUnconfiguredLibraries(List<UnconfiguredLibrary> unConfiguredLibraries) {
		this.unConfiguredLibraries = unConfiguredLibraries;
	}
}
