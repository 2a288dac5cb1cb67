/*
 * A mutable bean bound as an XML root element that holds one status snapshot: capacity and usage
 * figures, state strings, version, serial and model numbers, space left and a daily-change
 * estimate, an index and a reference id. All fields are boxed or reference types, so a value that
 * was never set reads back as null. Unlike DdrConfigInfo, the reference id has no starting value.
 * Each getter and setter only stores and returns its field; no value is derived from another.
 */
package com.emc.nw.model.ddr;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DdrStatusInfo {

	/**
	 * Null until setDdrReferenceId is called.
	 */
	DdrReferenceId ddrReferenceId;
	Double totalCapacity;
	/**
	 * The property name follows the getter and setter spelling. JAXB's default mapping takes
	 * element names from property names, so renaming this pair changes the serialized name.
	 */
	Double capacityUtiliztion;
	Double bytesProtected;
	Long lastUpdateTime;
	String state;
	String ddosVersion;
	String serialNumber;
    String modelNumber;
    /**
     * A Long, while the other capacity figures are Doubles, so fractional values cannot be stored
     * here.
     */
    Long spaceAvailable;
    Double percentUsed;
    String fileSystemStatus;
    Double averageDailyChange;
    /**
     * A boxed Integer, so a missing estimate reads back as null and not as 0.
     */
    Integer daysLeft;
    Integer index;

	public DdrReferenceId getDdrReferenceId() {
		return ddrReferenceId;
	}
	
	public void setDdrReferenceId(DdrReferenceId nwReferenceId) {
		this.ddrReferenceId = nwReferenceId;
	}

	public Double getTotalCapacity() {
		return totalCapacity;
	}

	public void setTotalCapacity(Double totalCapacity) {
		this.totalCapacity = totalCapacity;
	}

	public Double getCapacityUtiliztion() {
		return capacityUtiliztion;
	}

	public void setCapacityUtiliztion(Double capacityUtiliztion) {
		this.capacityUtiliztion = capacityUtiliztion;
	}

	public Double getBytesProtected() {
		return bytesProtected;
	}

	public void setBytesProtected(Double bytesProtected) {
		this.bytesProtected = bytesProtected;
	}

	public Long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(Long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getDdosVersion() {
		return ddosVersion;
	}

	public void setDdosVersion(String ddosVersion) {
		this.ddosVersion = ddosVersion;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public Long getSpaceAvailable() {
		return spaceAvailable;
	}

	public void setSpaceAvailable(Long spaceAvailable) {
		this.spaceAvailable = spaceAvailable;
	}

	public Double getPercentUsed() {
		return percentUsed;
	}

	public void setPercentUsed(Double percentUsed) {
		this.percentUsed = percentUsed;
	}

	public String getFileSystemStatus() {
		return fileSystemStatus;
	}

	public void setFileSystemStatus(String fileSystemStatus) {
		this.fileSystemStatus = fileSystemStatus;
	}

	public Double getAverageDailyChange() {
		return averageDailyChange;
	}

	public void setAverageDailyChange(Double averageDailyChange) {
		this.averageDailyChange = averageDailyChange;
	}

	public Integer getDaysLeft() {
		return daysLeft;
	}

	public void setDaysLeft(Integer daysLeft) {
		this.daysLeft = daysLeft;
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

}
