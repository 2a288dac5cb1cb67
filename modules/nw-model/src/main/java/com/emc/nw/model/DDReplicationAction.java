/*
 * Extends Action with six string settings for replication: a device list, a replication mode, and
 * source and target DD and Mtree names, bound as an XML root.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DDReplicationAction extends Action {

	/**
	 * The device list is a single String, not a List, so several devices, if given, must be packed
	 * into that one string by whoever sets it.
	 */
	private String adrDeviceList;
	private String adrReplicationMode;
	private String adrSourceDD;
	private String adrSourceMtree;
	private String adrTargetDD;
	private String adrTargetMtree;

	public String getAdrDeviceList() {
		return adrDeviceList;
	}

	public void setAdrDeviceList(String adrDeviceList) {
		this.adrDeviceList = adrDeviceList;
	}

	public String getAdrReplicationMode() {
		return adrReplicationMode;
	}

	public void setAdrReplicationMode(String adrReplicationMode) {
		this.adrReplicationMode = adrReplicationMode;
	}

	public String getAdrSourceDD() {
		return adrSourceDD;
	}

	public void setAdrSourceDD(String adrSourceDD) {
		this.adrSourceDD = adrSourceDD;
	}

	public String getAdrSourceMtree() {
		return adrSourceMtree;
	}

	public void setAdrSourceMtree(String adrSourceMtree) {
		this.adrSourceMtree = adrSourceMtree;
	}

	public String getAdrTargetDD() {
		return adrTargetDD;
	}

	public void setAdrTargetDD(String adrTargetDD) {
		this.adrTargetDD = adrTargetDD;
	}

	public String getAdrTargetMtree() {
		return adrTargetMtree;
	}

	public void setAdrTargetMtree(String adrTargetMtree) {
		this.adrTargetMtree = adrTargetMtree;
	}
}
