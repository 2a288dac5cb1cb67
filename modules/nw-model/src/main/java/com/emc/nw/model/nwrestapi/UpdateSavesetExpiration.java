/*
 * Carries new retention and browse times for a saveset as two XML attributes on one element; the
 * fields are independent and neither is checked against the other.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "updateSavesetExpiration", propOrder = {"retentionTime", "browseTime"})
public class UpdateSavesetExpiration {

	@XmlAttribute(name = "retentionTime", required = true)
	protected String retentionTime;
	// Like retentionTime, this is held as raw text and marked required only for schema purposes;
	// no parsing or ordering between the two times happens here.
	@XmlAttribute(name = "browseTime", required = true)
	protected String browseTime;
	

	/**
	 * Get the new retention time of the saveset
	 */
	public String getRetentionTime() {
		return retentionTime;
	}
	
	/**
	 * Set the new retention time of the saveset
	 * @param value new retention time
	 */
	public void setRetentionTime(String value) {
		this.retentionTime = value;
	}
	
	// Returns the browse time exactly as last set, or null if setBrowseTime was never called.
	public String getBrowseTime() {
		return browseTime;
	}
	
	/**
	 * Set the new browse time of the saveset
	 * @param value new browse time
	 */
	public void setBrowseTime(String value) {
		this.browseTime = value;
	}
}
