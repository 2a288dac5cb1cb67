/*
 * Gathers one expansion plan. It lists the existing disks to grow, the number and size of the
 * disks to add, the candidate datastores, and a map of Request objects keyed by string. The
 * constructor starts all three collections empty, so callers can add to them at once. The setters
 * replace them wholesale, including with null.
 */
package com.emc.nw.model.vmexpansion;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Root object for containing disk layout information for Proxy VM
 *
 */
@XmlRootElement
public class DiskExpansionLayoutInfo {
	
	protected List<GrowDisk> growDiskList;
	protected int numberOfAddDisks;
	protected List<AvailableDatastore> availableDataStoreList;
	/**
	 * This size is in GB, while AvailableDatastore reports its sizes in KB, so comparisons between
	 * the two need a conversion.
	 */
	protected int diskSizeInGb;
	/**
	 * A HashMap, so the iteration order of this map, and of its part of toString, is not fixed.
	 */
	protected Map<String, Request> requestMap;

	public DiskExpansionLayoutInfo() {
		growDiskList = new ArrayList<GrowDisk>();
		availableDataStoreList = new ArrayList<AvailableDatastore>();
		requestMap = new HashMap<String, Request>();
	}

	/**
	 * Returns the live list, so changes the caller makes to it change this object.
	 */
	public List<GrowDisk> getGrowDiskList() {
		return growDiskList;
	}

	public void setGrowDiskList(List<GrowDisk> growDiskList) {
		this.growDiskList = growDiskList;
	}

	public int getNumberOfAddDisks() {
		return numberOfAddDisks;
	}

	public void setNumberOfAddDisks(int numberOfAddDisks) {
		this.numberOfAddDisks = numberOfAddDisks;
	}

	public List<AvailableDatastore> getAvailableDataStoreList() {
		return availableDataStoreList;
	}

	public void setAvailableDataStoreList(
			List<AvailableDatastore> availableDataStoreList) {
		this.availableDataStoreList = availableDataStoreList;
	}

	public int getDiskSizeInGb() {
		return diskSizeInGb;
	}

	public void setDiskSizeInGb(int diskSizeInGb) {
		this.diskSizeInGb = diskSizeInGb;
	}

	public Map<String, Request> getRequestMap() {
		return requestMap;
	}

	public void setRequestMap(Map<String, Request> requestMap) {
		this.requestMap = requestMap;
	}

	@Override
	public String toString() {
		return "DiskExpansionLayoutInfo [growDiskList=" + growDiskList
				+ ", numberOfAddDisks=" + numberOfAddDisks
				+ ", availableDataStoreList=" + availableDataStoreList
				+ ", diskSizeInGb=" + diskSizeInGb + ", requestMap="
				+ requestMap + "]";
	}

}
