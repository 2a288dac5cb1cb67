/*
 * A JAXB request model for a hardware expansion. It holds disk specs, a hardware config, a target
 * capacity in GB, grow-disk entries, a map of responses keyed by string, and a benchmark flag. The
 * constructor creates empty collections, so callers can add to the lists and the map returned by
 * the getters without null checks. The setters replace those collections outright and can put null
 * back.
 */
package com.emc.nw.model.vmexpansion;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@XmlRootElement
public class HardwareExpansionSpec {
	protected List<DiskExpansionSpec> diskSpecs;
	protected HardwareConfig hardwareSpec;
	protected int expandToCapacityInGB;
	/**
	 * Reads true unless a caller sets it false.
	 */
	protected boolean executeBenchmark = true;
    protected List<GrowDisk> growDiskList;

	protected Map<String,Response> responseMap;
	
	public HardwareExpansionSpec(){
		diskSpecs = new ArrayList<DiskExpansionSpec>();
        growDiskList = new ArrayList<GrowDisk>();
        responseMap =  new HashMap<String,Response>();
	}

	/**
	 * Returns the live list, not a copy, so changes made through it alter this spec.
	 */
	public List<DiskExpansionSpec> getDiskSpecs() {
		return diskSpecs;
	}

	public void setDiskSpecs(List<DiskExpansionSpec> diskSpecs) {
		this.diskSpecs = diskSpecs;
	}

	public HardwareConfig getHardwareSpec() {
		return hardwareSpec;
	}

	public void setHardwareSpec(HardwareConfig hardwareSpec) {
		this.hardwareSpec = hardwareSpec;
	}
	
	public int getExpandToCapacityInGB() {
		return expandToCapacityInGB;
	}

	public void setExpandToCapacityInGB(int expandToCapacityInGB) {
		this.expandToCapacityInGB = expandToCapacityInGB;
	}
	
	public Map<String, Response> getResponseMap() {
		return responseMap;
	}

	/**
	 * Stores the given map as it is. Passing null makes getResponseMap return null afterwards.
	 */
	public void setResponseMap(Map<String, Response> responseMap) {
		this.responseMap = responseMap;
	}
	
	public List<GrowDisk> getGrowDiskList() {
		return growDiskList;
	}

	public void setGrowDiskList(List<GrowDisk> growDiskList) {
		this.growDiskList = growDiskList;
	}
	
	public boolean isExecuteBenchmark() {
		return executeBenchmark;
	}

	public void setExecuteBenchmark(boolean executeBenchmark) {
		this.executeBenchmark = executeBenchmark;
	}
	
	public String toString () {
		return "HardwareExpansionSpec [diskSpecs=" 	+ diskSpecs + ", "
				+ "hardwareSpec=" + hardwareSpec + ", "
				+ "expandToCapacityInGB=" + expandToCapacityInGB + ", "
				+ "growDiskList=" + growDiskList + ", "
				+ "executeBenchmark=" + executeBenchmark + ", "
				+ "responseMap=" + responseMap + "]";
	}
}
