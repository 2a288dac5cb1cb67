/*
 * VMBaseObject subtype that holds a single long free-space value.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VMDatastore extends VMBaseObject {
	
	private long freeSpace;

	/**
	 * Kept for JAXB, which needs a no-arg constructor; freeSpace then starts at 0.
	 */
	public VMDatastore() { }
	public VMDatastore(long space) {
		this.freeSpace = space;
	}
	public long getFreeSpace() { return freeSpace; }
	public void setFreeSpace(long size) { this.freeSpace = size; }
}
