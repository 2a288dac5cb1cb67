/*
 * A response wrapper that carries either a VdrError or a successful result. The result is made of
 * the disk expansion layout, the current HardwareInfo and a HardwareConfig. The two constructors
 * build these two shapes, and the setters let callers fill any mix. toString prints only the error
 * whenever one is set.
 */
package com.emc.nw.model.vmexpansion;

import com.emc.nw.model.error.VdrError;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement

public class ExpansionInfo {
	/**
	 * All fields start null. Whichever constructor is used, the fields it does not set stay null,
	 * so readers must check the error first.
	 */
	protected VdrError error = null;
	protected DiskExpansionLayoutInfo diskExpansionLayoutInfo = null;
	protected HardwareInfo currentHardwareInfo = null;
	protected HardwareConfig hardwareConfig = null;
	
	public ExpansionInfo() {
		
	}
	
	public ExpansionInfo (VdrError error) {
		this.error = error;
	}
		
	public ExpansionInfo (DiskExpansionLayoutInfo diskExpansionLayoutInfo,
			HardwareInfo currentHardwareInfo, HardwareConfig hardwareConfig) {
		this.diskExpansionLayoutInfo = diskExpansionLayoutInfo;
		this.currentHardwareInfo = currentHardwareInfo;
		this.hardwareConfig = hardwareConfig;
	}

	public VdrError getError() {
		return error;
	}

	public void setError(VdrError error) {
		this.error = error;
	}

	public DiskExpansionLayoutInfo getDiskExpansionLayoutInfo() {
		return diskExpansionLayoutInfo;
	}

	public void setDiskExpansionLayoutInfo(
			DiskExpansionLayoutInfo diskExpansionLayoutInfo) {
		this.diskExpansionLayoutInfo = diskExpansionLayoutInfo;
	}

	public HardwareInfo getCurrentHardwareInfo() {
		return currentHardwareInfo;
	}

	public void setCurrentHardwareInfo(HardwareInfo currentHardwareInfo) {
		this.currentHardwareInfo = currentHardwareInfo;
	}

	public HardwareConfig getHardwareConfig() {
		return hardwareConfig;
	}

	public void setHardwareConfig(HardwareConfig hardwareConfig) {
		this.hardwareConfig = hardwareConfig;
	}

	@Override
	public String toString() {
		// A non-null error hides every other field from toString, even if they were also set, and
		// the text starts with "Hardware" rather than the class name.
		if(error != null) {
			return "Hardware [error=" + error + "]";
		}
		
		return "ExpansionInfo [error=" + error+
				", diskExpansionLayoutInfo=" + diskExpansionLayoutInfo + ", currentHardwareInfo="
				+ currentHardwareInfo + ", hardwareConfig=" + hardwareConfig
				+ "]";
	}

}
