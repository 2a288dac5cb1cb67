/*
 * Replication retention, given as a type string with an optional list of RetentionUnit entries.
 */
package com.emc.nw.model.replication;

import com.emc.nw.model.RetentionUnit;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement
public class ReplicationRetention
{
	// Keep type
	public static final String RETENTION_KEEP = "keep";
	// Custom is where retention units are used to identify the duration
	public static final String RETENTION_CUSTOM = "custom";

	/**
	 * Nothing checks this value against RETENTION_KEEP or RETENTION_CUSTOM, so any string, or
	 * null, is stored.
	 */
	private String type;
	private List<RetentionUnit> units;
	
	public ReplicationRetention() {
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<RetentionUnit> getUnits() {
		return units;
	}

	public void setUnits(List<RetentionUnit> units) {
		this.units = units;
	}

	@Override
	public String toString() {
		// Through string concatenation, null units are printed as the text null.
		return "ReplicationRetention [type=" + type + ", units=" + units + "]";
	}

}
