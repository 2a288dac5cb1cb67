/*
 * A JAXB bean that describes one virtual disk to create. It holds the target datastore, the vmdk
 * file name, the label, the device path, the size in KB, the thin and eager-scrub provisioning
 * flags, and a StatusMessage for that disk's outcome. There is no logic beyond accessors.
 */
package com.emc.nw.model.vmexpansion;

import com.emc.nw.model.messages.StatusMessage;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DiskConfigSpec {
	protected String dataStoreName; // target datastore
	protected String vmdkFileName;  // new vmdk file name;
	protected String label;         // such as Hard Disk 3
	protected String devicePath;
	/**
	 * Kept in KB as a long. For example, a 256 GB disk is 256 × 1024 × 1024 = 268435456 KB, which
	 * is too large for an int once disks pass 2 TB.
	 */
	protected long sizeOfDisksInKB; //sizeOfDiskInGB*1024*1024
	protected boolean thinProvision;
    protected boolean eagerlyScrub;
    /**
     * The field is named status, but its accessors are getStatusMessage and setStatusMessage.
     * JAXB's default public-member binding therefore exposes it as statusMessage.
     */
    protected StatusMessage status;
    
	public String getDataStoreName() {
		return dataStoreName;
	}
	public void setDataStoreName(String dataStoreName) {
		this.dataStoreName = dataStoreName;
	}
	public String getVmdkFileName() {
		return vmdkFileName;
	}
	public void setVmdkFileName(String vmdkFileName) {
		this.vmdkFileName = vmdkFileName;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getDevicePath() {
		return devicePath;
	}
	public void setDevicePath(String devicePath) {
		this.devicePath = devicePath;
	}
	public long getSizeOfDisksInKB() {
		return sizeOfDisksInKB;
	}
	public void setSizeOfDisksInKB(long sizeOfDisksInKB) {
		this.sizeOfDisksInKB = sizeOfDisksInKB;
	}
	public boolean isThinProvision() {
		return thinProvision;
	}
	public void setThinProvision(boolean thinProvision) {
		this.thinProvision = thinProvision;
	}
	public boolean isEagerlyScrub() {
		return eagerlyScrub;
	}
	public void setEagerlyScrub(boolean eagerlyScrub) {
		this.eagerlyScrub = eagerlyScrub;
	}
	public StatusMessage getStatusMessage() {
		return status;
	}
	public void setStatusMessage(StatusMessage statusMsg) {
		this.status = statusMsg;
	}
	@Override
	public String toString() {
		// The status message is left out, so a printed spec does not show the per-disk outcome.
		return "DiskExpansionSpec [dataStoreName=" + dataStoreName
				+ ", vmdkFileName=" + vmdkFileName + ", label=" + label
				+ ", devicePath=" + devicePath + ", sizeOfDiskInKB=" + sizeOfDisksInKB
				+ ", thinProvision=" + thinProvision + ", eagerlyScrub="
				+ eagerlyScrub + "]";
	}
	
}
