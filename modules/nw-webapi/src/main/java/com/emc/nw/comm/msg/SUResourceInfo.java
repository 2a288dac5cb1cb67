/*
 * Holds a storage unit's retention lock status and type as int codes, and its minimum and maximum
 * as longs, all 0 until set.
 */
package com.emc.nw.comm.msg;

/**
 * Holds the retention lock status, type and
 * minimum and maximum values of a storage unit.
 */


public class SUResourceInfo	{
	
	private int rlStatus;
	
	private int rlType;
	
	/**
	 * Unlike MsuRetentionLockInfo, status and type here are numeric codes rather than strings.
	 */
	private long rlMinValue; 
	
	private long rlMaxValue;
	
	public int getRlStatus() {
		return rlStatus;
	}

	public void setRlStatus(int rlStatus) {
		this.rlStatus = rlStatus;
	}

	public int getRlType() {
		return rlType;
	}

	public void setRlType(int rlType) {
		this.rlType = rlType;
	}

	public long getRlMinValue() {
		return rlMinValue;
	}

	public void setRlMinValue(long rlMinValue) {
		this.rlMinValue = rlMinValue;
	}

	public long getRlMaxValue() {
		return rlMaxValue;
	}

	public void setRlMaxValue(long rlMaxValue) {
		this.rlMaxValue = rlMaxValue;
	}
}
