/*
 * Host-system node that holds one CPU package count, which reads 0 until setNumCpuPackages is
 * called.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VMHostSystem extends VMBaseObject{
	private int numCpuPackages;

	public void setNumCpuPackages(int numCpuPackages) {
		this.numCpuPackages = numCpuPackages;
	}
	public int getNumCpuPackages() {
		return numCpuPackages;
	}
}
