/*
 * Adds a CPU package count to VMBaseObject; being an int, it reads 0 until set.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement 
public class VMHostSystem extends VMBaseObject {
	
	private int numCpuPackages;
	
	public VMHostSystem() {
	}
	
	public void setNumCpuPackages(int numCpuPackages) {
		this.numCpuPackages = numCpuPackages;
	}

	public int getNumCpuPackages() {
		return numCpuPackages;
	}


}
