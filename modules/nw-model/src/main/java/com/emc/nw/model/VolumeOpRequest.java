/*
 * Carries one operation request for a volume as a JAXB root element: an operation string plus a
 * recycle type, mode, location and scan flag, each stored exactly as set.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VolumeOpRequest {

	/**
	 * No value is checked against any set of operations; unset strings stay null and scanRequired
	 * defaults to false.
	 */
	private String operation;
	private String recycleType;
	private boolean scanRequired;
	private String mode;
	private String location;

	public String getOperation() {
		return this.operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getRecycleType() {
		return this.recycleType;
	}

	public void setRecycleType(String recycleType) {
		this.recycleType = recycleType;
	}

	public boolean getScanRequired() {
		return this.scanRequired;
	}

	public void setScanRequired(boolean scanRequired) {
		this.scanRequired = scanRequired;
	}

	public String getMode() {
		return this.mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getLocation() {
		return this.location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

}
