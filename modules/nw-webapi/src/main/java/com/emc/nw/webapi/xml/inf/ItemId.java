/*
 * Exposes a model's item identifier, which Jackson leaves out of JSON output.
 */
package com.emc.nw.webapi.xml.inf;

import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.xml.bind.annotation.XmlTransient;

@XmlTransient
public interface ItemId {
	@JsonIgnore
	public String getItemId();
}
