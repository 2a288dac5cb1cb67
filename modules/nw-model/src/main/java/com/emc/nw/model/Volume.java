/*
 * Describes one volume as a JAXB root element, exposing each field through a getter and setter
 * pair that stores and returns values unchanged. The fields mix types: sizes are doubles and the
 * mount and recycle counts are longs. The used percentage, the expirations and the label times are
 * strings kept as given. Unset strings read as null, numbers as 0 and flags as false, and a reader
 * cannot tell these apart from a real zero or false.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Volume {

	private String name;
	private String type;
	private String pool;
	private String mode;
	private String barcode;
	private String location;
	private String savesetExpiration;
	private String volumeExpiration;
	private String rdz;
	/**
	 * This class fixes no unit for usedSize and recoveredSize, and the two are independent:
	 * recoveredSize is neither derived from usedSize nor checked against it.
	 */
	private double usedSize;
	private double recoveredSize;
	/**
	 * A string rather than a number, so a caller who needs arithmetic must parse it. It can also
	 * disagree with usedSize, because each is set separately.
	 */
	private String usedPercentage;
	/**
	 * The label times are plain strings that are never ordered or compared, so latestLabelTime is
	 * not checked to be at or after originalLabelTime.
	 */
	private String originalLabelTime;
	private String latestLabelTime;
	/**
	 * The counters are longs with no lower bound enforced, so the setters accept negative values
	 * as given.
	 */
	private long mounts;
	private long recycled;
	private String family;
	private String resId;
	/**
	 * The three flags use is-prefixed getters and default to false.
	 */
	private boolean scanNeeded;
	private boolean manualRecyclePolicy;
	private boolean mounted;

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPool() {
		return this.pool;
	}

	public void setPool(String pool) {
		this.pool = pool;
	}

	public String getMode() {
		return this.mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getBarcode() {
		return this.barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getLocation() {
		return this.location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getSavesetExpiration() {
		return this.savesetExpiration;
	}

	public void setSavesetExpiration(String savesetExpiration) {
		this.savesetExpiration = savesetExpiration;
	}

	public String getVolumeExpiration() {
		return this.volumeExpiration;
	}

	public void setVolumeExpiration(String volumeExpiration) {
		this.volumeExpiration = volumeExpiration;
	}

	public String getRdz() {
		return this.rdz;
	}

	public void setRdz(String rdz) {
		this.rdz = rdz;
	}

	public double getUsedSize() {
		return this.usedSize;
	}

	public void setUsedSize(double usedSize) {
		this.usedSize = usedSize;
	}

	public String getUsedPercentage() {
		return this.usedPercentage;
	}

	public void setUsedPercentage(String usedPercentage) {
		this.usedPercentage = usedPercentage;
	}

	public String getOriginalLabelTime() {
		return this.originalLabelTime;
	}

	public void setOriginalLabelTime(String originalLabelTime) {
		this.originalLabelTime = originalLabelTime;
	}

	public String getLatestLabelTime() {
		return this.latestLabelTime;
	}

	public void setLatestLabelTime(String latestLabelTime) {
		this.latestLabelTime = latestLabelTime;
	}

	public double getRecoveredSize() {
		return this.recoveredSize;
	}

	public void setRecoveredSize(double recoveredSize) {
		this.recoveredSize = recoveredSize;
	}

	public long getMounts() {
		return this.mounts;
	}

	public void setMounts(long mounts) {
		this.mounts = mounts;
	}

	public long getRecycled() {
		return this.recycled;
	}

	public void setRecycled(long recycled) {
		this.recycled = recycled;
	}

	public String getFamily() {
		return this.family;
	}

	public void setFamily(String family) {
		this.family = family;
	}

	public String getResId() {
		return this.resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

	public boolean isScanNeeded() {
		return this.scanNeeded;
	}

	public void setScanNeeded(boolean scanNeeded) {
		this.scanNeeded = scanNeeded;
	}

	public boolean isManualRecyclePolicy() {
		return this.manualRecyclePolicy;
	}

	public void setManualRecyclePolicy(boolean manualRecyclePolicy) {
		this.manualRecyclePolicy = manualRecyclePolicy;
	}

	public boolean isMounted() {
		return this.mounted;
	}

	public void setMounted(boolean mounted) {
		this.mounted = mounted;
	}

}
