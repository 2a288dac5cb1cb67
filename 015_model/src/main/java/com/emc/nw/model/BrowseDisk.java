/*
 * Describes a virtual disk as a browse entry. The label, backing filename and capacity are stored
 * in BrowseBase's name, path and size fields, and the other disk attributes sit in this class's
 * own fields. The disk-named accessors are aliases for those base accessors, so setDiskLabel and
 * setName change the same value, and doDump prints the capacity in its size column.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BrowseDisk extends BrowseFile {
	private boolean can_backup;
	private String compatibility_mode;
	private String datastore_url;
	private String disk_mode;
	/**
	 * A String key held apart from the int key inherited from BrowseFile; nothing here links the
	 * two.
	 */
	private String key;
	private int ordinal;
	private boolean skipped;
	private int src_ordinal;
	private boolean thin_provisioned;
	private int disk_controller_unit_no;
	private int disk_unit_no;

	public BrowseDisk() {
		super();
	}

	/**
	 * Every argument is stored as given, with no range or null checks.
	 */
	public BrowseDisk(String diskLabel, String diskBackingFilename, String diskType, boolean canBackup,
			long capacityInKb, String compatibilityMode, String datastoreUrl, String diskMode, String key, int ordinal,
			boolean skipped, int srcOrdinal, boolean thinProvisioned, int diskControllerUnitNumber, int diskUnitNumber) {
		// Parent path, user, group and permissions are null and the date is 0, so a dumped disk
		// shows a blank date column. Capacity goes into size, and a disk built this way starts out
		// selectable.
		super(diskLabel, diskBackingFilename, null, diskType, 0, capacityInKb, null, null, true, null);

		this.can_backup = canBackup;
		this.compatibility_mode = compatibilityMode;
		this.datastore_url = datastoreUrl;
		this.disk_mode = diskMode;
		this.key = key;
		this.ordinal = ordinal;
		this.skipped = skipped;
		this.src_ordinal = srcOrdinal;
		this.thin_provisioned = thinProvisioned;
		this.disk_controller_unit_no = diskControllerUnitNumber;
		this.disk_unit_no = diskUnitNumber;
	}

	public String getDiskLabel() {
		return super.getName();
	}

	public void setDiskLabel(String diskLabel) {
		super.setName(diskLabel);
	}

	public String getBackingFilename() {
		return super.getPath();
	}

	public void setBackingFilename(String diskBackingFilename) {
		super.setPath(diskBackingFilename);
	}

	public boolean getCanBackup() {
		return this.can_backup;
	}

	public void setCanBackup(boolean canBackup) {
		this.can_backup = canBackup;
	}

	/**
	 * Returns the shared size field unchanged. No unit conversion happens, so the value comes back
	 * in whatever unit the caller stored.
	 */
	public long getCapacityInKb() {
		return super.getSize();
	}

	public void setCapacityInKb(long capacityInKb) {
		super.setSize(capacityInKb);
	}

	public String getCompatibilityMode() {
		return this.compatibility_mode;
	}

	public void setCompatibilityMode(String compatibilityMode) {
		this.compatibility_mode = compatibilityMode;
	}

	public String getDatastoreUrl() {
		return this.datastore_url;
	}

	public void setDatastoreUrl(String datastoreUrl) {
		this.datastore_url = datastoreUrl;
	}

	public String getDiskMode() {
		return this.disk_mode;
	}

	public void setDiskMode(String diskMode) {
		this.disk_mode = diskMode;
	}

	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getOrdinal() {
		return this.ordinal;
	}

	public void setOrdinal(int ordinal) {
		this.ordinal = ordinal;
	}

	public boolean getSkipped() {
		return this.skipped;
	}

	public void setSkipped(boolean skipped) {
		this.skipped = skipped;
	}

	public int getSrcOrdinal() {
		return this.src_ordinal;
	}

	public void setSrcOrdinal(int srcOrdinal) {
		this.src_ordinal = srcOrdinal;
	}

	public boolean getThinProvisioned() {
		return this.thin_provisioned;
	}

	public void setThinProvisioned(boolean thinProvisioned) {
		this.thin_provisioned = thinProvisioned;
	}

	public int getDiskControllerUnitNumber() {
		return this.disk_controller_unit_no;
	}

	public void setDiskControllerUnitNumber(int diskControllerUnitNumber) {
		this.disk_controller_unit_no = diskControllerUnitNumber;
	}

	public int getDiskUnitNumber() {
		return this.disk_unit_no;
	}

	public void setDiskUnitNumber(int diskUnitNumber) {
		this.disk_unit_no = diskUnitNumber;
	}
}
