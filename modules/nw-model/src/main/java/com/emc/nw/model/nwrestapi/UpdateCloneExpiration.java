/*
 * Carries a single new retention time for a clone, written as an XML attribute.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "updateCloneExpiration", propOrder = {"retentionTime"})
public class UpdateCloneExpiration {

	// Kept as unparsed text; required=true marks it mandatory in a generated schema, but nothing
	// here checks it, so the getter returns null until the setter runs.
	@XmlAttribute(name = "retentionTime", required = true)
	protected String retentionTime;

	/**
	 * Get the new retention time of the clone
	 */
	public String getRetentionTime() {
		return retentionTime;
	}
	
	/**
	 * Set the new retention time of the clone
	 * @param value new retention time
	 */
	public void setRetentionTime(String value) {
		this.retentionTime = value;
	}
}
