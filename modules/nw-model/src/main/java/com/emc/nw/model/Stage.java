/*
 * Describes one stage configuration as a JAXB root element, read and written through its getter
 * and setter pairs. Setters store values unchanged and nothing here checks them, so a lowWatermark
 * above highWatermark, a negative interval or an unknown unit string is kept as given. Periods and
 * intervals are split into a number and a separate unit string. The two halves of each pair are
 * set independently, so a caller changing one usually needs to set the other. Unset ints read as
 * 0, enabled reads as false, and the rest read as null.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement
public class Stage {

	private String comment;
	private String name;
	/**
	 * Stored and returned as the same list object, so changes made through getDevices affect this
	 * instance.
	 */
	private List<String> devices;
	private boolean enabled;
	private String pool;
	/**
	 * The watermarks are plain ints with no range enforced, and both default to 0 when never set.
	 */
	private int highWatermark;
	private int lowWatermark;
	private String saveSetOption;
	/**
	 * Paired with maxStoragePeriodUnit: a value of 3 means nothing without its unit, and 0 is also
	 * what an unset period reads as.
	 */
	private int maxStoragePeriod;
	private String maxStoragePeriodUnit;
	private int recoverSpaceInterval;
	private String recoverSpaceIntervalUnit;
	private int filesystemCheckInterval;
	private String filesystemCheckIntervalUnit;
	private String startNowOperation;

	public String getComment() {
		return this.comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getDevices() {
		return this.devices;
	}

	public void setDevices(List<String> devices) {
		this.devices = devices;
	}

	public boolean getEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getPool() {
		return this.pool;
	}

	public void setPool(String pool) {
		this.pool = pool;
	}

	public int getHighWatermark() {
		return this.highWatermark;
	}

	public void setHighWatermark(int highWatermark) {
		this.highWatermark = highWatermark;
	}

	public int getLowWatermark() {
		return this.lowWatermark;
	}

	public void setLowWatermark(int lowWatermark) {
		this.lowWatermark = lowWatermark;
	}

	public String getSaveSetOption() {
		return this.saveSetOption;
	}

	public void setSaveSetOption(String saveSetOption) {
		this.saveSetOption = saveSetOption;
	}

	public int getMaxStoragePeriod() {
		return this.maxStoragePeriod;
	}

	public void setMaxStoragePeriod(int maxStoragePeriod) {
		this.maxStoragePeriod = maxStoragePeriod;
	}

	public String getMaxStoragePeriodUnit() {
		return this.maxStoragePeriodUnit;
	}

	public void setMaxStoragePeriodUnit(String maxStoragePeriodUnit) {
		this.maxStoragePeriodUnit = maxStoragePeriodUnit;
	}

	public int getRecoverSpaceInterval() {
		return this.recoverSpaceInterval;
	}

	public void setRecoverSpaceInterval(int recoverSpaceInterval) {
		this.recoverSpaceInterval = recoverSpaceInterval;
	}

	public String getRecoverSpaceIntervalUnit() {
		return this.recoverSpaceIntervalUnit;
	}

	public void setRecoverSpaceIntervalUnit(String recoverSpaceIntervalUnit) {
		this.recoverSpaceIntervalUnit = recoverSpaceIntervalUnit;
	}

	public int getFilesystemCheckInterval() {
		return this.filesystemCheckInterval;
	}

	public void setFilesystemCheckInterval(int filesystemCheckInterval) {
		this.filesystemCheckInterval = filesystemCheckInterval;
	}

	public String getFilesystemCheckIntervalUnit() {
		return this.filesystemCheckIntervalUnit;
	}

	public void setFilesystemCheckIntervalUnit(
			String filesystemCheckIntervalUnit) {
		this.filesystemCheckIntervalUnit = filesystemCheckIntervalUnit;
	}

	public String getStartNowOperation() {
		return this.startNowOperation;
	}

	public void setStartNowOperation(String startNowOperation) {
		this.startNowOperation = startNowOperation;
	}

}
