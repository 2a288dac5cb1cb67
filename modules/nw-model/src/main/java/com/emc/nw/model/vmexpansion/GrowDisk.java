/*
 * A JAXB bean for one existing disk to enlarge. It holds the disk name, its datastore, and its
 * current and target capacities in whole GB. Nothing here checks that the target capacity is
 * larger than the current one.
 */
package com.emc.nw.model.vmexpansion;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class GrowDisk {
	protected String diskName;
	protected String datastoreName;
	/**
	 * Stored as int GB, unlike the KB longs used for datastores and new disks.
	 */
	protected int currentCapacityInGb;
	protected int growToCapacityInGb;
	
	
	public String getDiskName() {
		return diskName;
	}


	public void setDiskName(String diskName) {
		this.diskName = diskName;
	}


	public String getDatastoreName() {
		return datastoreName;
	}


	public void setDatastoreName(String datastoreName) {
		this.datastoreName = datastoreName;
	}


	public int getCurrentCapacityInGb() {
		return currentCapacityInGb;
	}


	public void setCurrentCapacityInGb(int currentCapacityInGb) {
		this.currentCapacityInGb = currentCapacityInGb;
	}


	public int getGrowToCapacityInGb() {
		return growToCapacityInGb;
	}


	public void setGrowToCapacityInGb(int growToCapacityInGb) {
		this.growToCapacityInGb = growToCapacityInGb;
	}


	@Override
	public String toString() {
		return "GrowDisk [diskName=" + diskName + ", datastoreName="
				+ datastoreName + ", currentCapacityInGb="
				+ currentCapacityInGb + ", growToCapacityInGb="
				+ growToCapacityInGb + "]";
	}

}
