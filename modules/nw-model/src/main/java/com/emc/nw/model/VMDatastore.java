/*
 * Adds a free-space figure to VMBaseObject, which reads 0 until set.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement 
public class VMDatastore extends VMBaseObject {
	
	private long freeSpace;
	
	public VMDatastore() {
	}

	/**
	 * The no-argument constructor above must stay because JAXB needs one once this constructor
	 * exists.
	 */
	public VMDatastore(long size) {
		this.freeSpace = size;
	}

	public long getFreeSpace() {
		return freeSpace;
	}
	
	public void setFreeSpace(long size) {
		this.freeSpace = size;
	}
	
}
