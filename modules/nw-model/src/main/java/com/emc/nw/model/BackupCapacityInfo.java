/*
 * Reports backup storage capacity as a JAXB root element; the capacity, utilization and available
 * figures are kept as preformatted strings with no parsing, so nothing here checks that they add
 * up.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupCapacityInfo {

	private String totalBackupCapacity;
	private String totalBackupUtilization;
	private String availableCapacity;
	/**
	 * Boxed, so it can be null when unknown, unlike lastUpdateTime, which reads 0 until set.
	 */
	private Double percentFull;
	private long lastUpdateTime;

	public void setTotalBackupCapacity(String totalBackupCapacity) {
		this.totalBackupCapacity = totalBackupCapacity;
	}

	public String getTotalBackupCapacity() {
		return totalBackupCapacity;
	}

	public void setTotalBackupUtilization(String totalBackupUtilization) {
		this.totalBackupUtilization = totalBackupUtilization;
	}

	public String getTotalBackupUtilization() {
		return totalBackupUtilization;
	}

	public void setAvailableCapacity(String availableCapacity) {
		this.availableCapacity = availableCapacity;
	}

	public String getAvailableCapacity() {
		return availableCapacity;
	}

	public void setPercentFull(Double percentFull) {
		this.percentFull = percentFull;
	}

	public Double getPercentFull() {
		return percentFull;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

}
