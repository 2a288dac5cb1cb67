/*
 * Holds one disk entry read from JSON with hyphenated keys, ignoring any keys it does not declare.
 * Every field is a plain value reached through its own getter and setter.
 */
package com.emc.nw.model.vproxyapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Disk {
	/**
	 * Size in kilobytes. A missing key leaves 0, just as a missing thin key leaves false.
	 */
	@JsonProperty("size-kb")
	private long sizeKb;
	@JsonProperty("display-name")
	private String displayName;
	@JsonProperty("datastore")
	private String datastore;
	@JsonProperty("thin")
	private boolean thin;
	
	public long getSizeKb() {
		return sizeKb;
	}
	public void setSizeKb(long sizeKb) {
		this.sizeKb = sizeKb;
	}
	
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getDatastore() {
		return datastore;
	}
	public void setDatastore(String datastore) {
		this.datastore = datastore;
	}
	public boolean isThin() {
		return thin;
	}
	public void setThin(boolean thin) {
		this.thin = thin;
	}
}
