/*
 * Describes one virtual disk as a JAXB root element: its file, capacity, label, summary, disk
 * mode, raw-mapping flag and compatibility mode, plus the name and instance UUID of a client.
 * Every member is a plain field with accessors, with no checks and no derived values.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VMDisk extends VMBaseObject {
	private String filename;
	private long capacityInKB;
	private String label;
	private String summary;
	
	/**
	 * The client is named only by strings, not by a VMClient reference, so a disk marshals on its
	 * own and VMClient's list of disks forms no object cycle.
	 */
	private String clientName;
	private String clientInstanceUUID;
	
	private String diskMode;
	/**
	 * Exposed through isRawDeviceMapping and setRawDeviceMapping, so bean tools see a boolean
	 * property named rawDeviceMapping, which is false until set.
	 */
	private boolean isRawDeviceMapping;
	private String compatibilityMode;
	
	
	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
	public long getCapacityInKB() {
		return capacityInKB;
	}
	public void setCapacityInKB(long capacityInKB) {
		this.capacityInKB = capacityInKB;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getClientName() {
		return clientName;
	}
	public void setClientName(String clientName) {
		this.clientName = clientName;
	}
	public String getClientInstanceUUID() {
		return clientInstanceUUID;
	}
	public void setClientInstanceUUID(String clientInstanceUUID) {
		this.clientInstanceUUID = clientInstanceUUID;
	}
	
	public String getDiskMode() {
		return diskMode;
	}
	public void setDiskMode(String diskMode) {
		this.diskMode = diskMode;
	}
	public boolean isRawDeviceMapping() {
		return isRawDeviceMapping;
	}
	public void setRawDeviceMapping(boolean isRawDeviceMapping) {
		this.isRawDeviceMapping = isRawDeviceMapping;
	}
	public String getCompatibilityMode() {
		return compatibilityMode;
	}
	public void setCompatibilityMode(String compatibilityMode) {
		this.compatibilityMode = compatibilityMode;
	}
	
	
}
