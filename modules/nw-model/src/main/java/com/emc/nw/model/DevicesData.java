/*
 * Carries a storage node name and a device name as a two-field bean; @XmlRootElement lets JAXB
 * marshal it as a top-level XML element.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DevicesData {
	private String storageNodeName;
	private String deviceName;
	public String getStorageNodeName() {
		return storageNodeName;
	}
	public void setStorageNodeName(String storageNodeName) {
		this.storageNodeName = storageNodeName;
	}
	public String getDeviceName() {
		return deviceName;
	}
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	
	
}
