/*
 * Describes one virtual disk with its file, capacity, label, summary, mode and raw-device-mapping
 * details. The name and instance UUID of its client are held as plain strings rather than as a
 * link to a VMClient object. No constructor is declared, so the implicit no-argument one serves
 * JAXB.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VMDisk extends VMBaseObject {

	private String filename;
	/**
	 * A long that defaults to 0 when unset; this class does no unit conversion.
	 */
	private long capacityInKB;
	private String label;
	private String summary;
	private String clientName;
	private String clientInstanceUUID;
	private String diskMode;
	/**
	 * The isRawDeviceMapping getter and setRawDeviceMapping setter together form the bean property
	 * rawDeviceMapping, which defaults to false.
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
