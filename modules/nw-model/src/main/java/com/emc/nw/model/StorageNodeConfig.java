/*
 * Pairs a type string with a device-enabling flag as a JAXB root element.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class StorageNodeConfig {
	
	private String type;
	private boolean enableDevices;
	
	/**
	 * Needed because declaring the two-argument constructor removes the implicit one, and JAXB
	 * needs a no-argument constructor to unmarshal.
	 */
	public StorageNodeConfig() {}
	
	public StorageNodeConfig(String type, boolean enableDevices) {
		this.type = type;
		this.enableDevices = enableDevices;
	}
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public boolean isEnableDevices() {
		return enableDevices;
	}
	public void setEnableDevices(boolean enableDevices) {
		this.enableDevices = enableDevices;
	}

}
