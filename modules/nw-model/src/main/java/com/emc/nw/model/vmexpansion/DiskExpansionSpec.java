/*
 * A JAXB bean asking for a number of same-sized disks on one named datastore. It carries thin and
 * eager-scrub provisioning flags, a namespace-resolution flag and a StatusMessage for the outcome.
 * It describes a batch by count and size in GB, whereas DiskConfigSpec describes one disk in KB.
 */
package com.emc.nw.model.vmexpansion;

import com.emc.nw.model.messages.StatusMessage;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DiskExpansionSpec {
	protected String dataStoreName;
	protected int numberOfDisks;
	protected boolean thinProvision;
    protected boolean eagerlyScrub;
    protected boolean nameSpaceResolution;
    /**
     * Stored in GB as a long. Converting to KB multiplies by 1024 × 1024, so 1024 GB becomes
     * 1073741824 KB, and keeping the value long avoids int overflow.
     */
    protected long sizeOfDisksInGB;
    protected StatusMessage statusMessage;
    
	public String getDataStoreName() {
		return dataStoreName;
	}
	
	public void setDataStoreName(String dataStoreName) {
		this.dataStoreName = dataStoreName;
	}
	
	public int getNumberOfDisks() {
		return numberOfDisks;
	}
	
	public void setNumberOfDisks(int numberOfDisks) {
		this.numberOfDisks = numberOfDisks;
	}
	
	public long getSizeOfDisksInGB() {
		return sizeOfDisksInGB;
	}

	public void setSizeOfDisksInGB(long sizeOfDiskInGB) {
		this.sizeOfDisksInGB = sizeOfDiskInGB;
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
	
	public void setEagerlyScrub(boolean eargerlyScrub) {
		this.eagerlyScrub = eargerlyScrub;
	}
	
	/**
	 * A get-style accessor on a boolean. JAXB still pairs it with the setter as the
	 * nameSpaceResolution property.
	 */
	public boolean getNameSpaceResolution() {
		return nameSpaceResolution;
	}
	
	public void setNameSpaceResolution(boolean nsResolution) {
		this.nameSpaceResolution = nsResolution;
	}
	
	public StatusMessage getStatusMessage() {
		return statusMessage;
	}

	public void setStatusMessage(StatusMessage statusMessage) {
		this.statusMessage = statusMessage;
	}
	
	/**
	 * nameSpaceResolution is not printed.
	 */
	@Override
	public String toString() {
		return "DiskExpansionSpec [dataStoreName=" + dataStoreName
				+ ", numberOfDisks=" + numberOfDisks + ", sizeOfDiskInGB="
				+ sizeOfDisksInGB + ", thinProvision=" + thinProvision
				+ ", eagerlyScrub=" + eagerlyScrub + ", statusMessage"
				+ statusMessage + "]";
	}

}
