/*
 * A JAXB model of a VM's current hardware. It covers CPU count and cores per socket, memory in MB,
 * disk count and total disk size in KB, plus hot-add support flags and limits. The only method
 * with logic is setNumberOfCpus. It seeds numberOfCpusLimit from the CPU count whenever no
 * positive limit is present, so the order in which the two setters are called decides the final
 * limit.
 */
package com.emc.nw.model.vmexpansion;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class HardwareInfo {
	protected int numberOfCpus;
	protected int coresPerSocket;
	protected int memoryMb;
	protected int numberOfDisks;
	protected long totalDiskSizeInKb; // in KB
	
	protected boolean isHotAddCPUSupported = false;
	protected boolean isHotAddMemorySupported = false;
	protected long hotAddMemoryIncrementSize;
	protected long hotAddMemoryLimit;
	/**
	 * A value of 0 (or below) means no limit is set yet. The next setNumberOfCpus call replaces
	 * it.
	 */
	protected int numberOfCpusLimit = 0;
	
	public long getHotAddMemoryLimit() {
		return hotAddMemoryLimit;
	}

	public void setHotAddMemoryLimit(long hotAddMemoryLimit) {
		this.hotAddMemoryLimit = hotAddMemoryLimit;
	}

	public long getHotAddMemoryIncrementSize() {
		return hotAddMemoryIncrementSize;
	}

	public void setHotAddMemoryIncrementSize(long hotAddMemoryIncrementSize) {
		this.hotAddMemoryIncrementSize = hotAddMemoryIncrementSize;
	}
	
	public int getNumberOfCpus() {
		return numberOfCpus;
	}

	/**
	 * Example: on a fresh object, setNumberOfCpus(4) sets the limit to 4. A later
	 * setNumberOfCpus(8) leaves it at 4 because it is already positive. If
	 * setNumberOfCpusLimit(16) ran first, setNumberOfCpus(4) keeps 16.
	 */
	public void setNumberOfCpus(int numberOfCpus) {
		this.numberOfCpus = numberOfCpus;
		if (numberOfCpusLimit <= 0) {
			numberOfCpusLimit = numberOfCpus;
		}	
	}

	public int getCoresPerSocket() {
		return coresPerSocket;
	}

	public void setCoresPerSocket(int coresPerSocket) {
		this.coresPerSocket = coresPerSocket;
	}

	public int getMemoryMb() {
		return memoryMb;
	}

	public void setMemoryMb(int memoryMb) {
		this.memoryMb = memoryMb;
	}

	public int getNumberOfDisks() {
		return numberOfDisks;
	}

	public void setNumberOfDisks(int numberOfDisks) {
		this.numberOfDisks = numberOfDisks;
	}

	public long getTotalDiskSizeInKb() {
		return totalDiskSizeInKb;
	}

	public void setTotalDiskSizeInKb(long totalDiskSizeInKb) {
		this.totalDiskSizeInKb = totalDiskSizeInKb;
	}

	public boolean isHotAddCPUSupported() {
		return isHotAddCPUSupported;
	}

	public void setHotAddCPUSupported(boolean isHotAddCPUSupported) {
		this.isHotAddCPUSupported = isHotAddCPUSupported;
	}

	public boolean isHotAddMemorySupported() {
		return isHotAddMemorySupported;
	}

	public void setHotAddMemorySupported(boolean isHotAddMemorySupported) {
		this.isHotAddMemorySupported = isHotAddMemorySupported;
	}

	public int getNumberOfCpusLimit() {
		return numberOfCpusLimit;
	}

	/**
	 * This overrides any seeded value unconditionally. Setting 0 or a negative number lets the
	 * next setNumberOfCpus seed the limit again.
	 */
	public void setNumberOfCpusLimit(int numberOfCpusLimit) {
		this.numberOfCpusLimit = numberOfCpusLimit;
	}

	public String toString () {
		return "HardwareInfo [numberOfCpus="	+ numberOfCpus + ", "
				+ "coresPerSocket=" + coresPerSocket + ", "
				+ "memoryMb=" + memoryMb + ", "
				+ "numberOfDisks=" + numberOfDisks + ", "
				+ "totalDiskSizeInKb=" + totalDiskSizeInKb + ", "
				+ "isHotAddCPUSupported=" + isHotAddCPUSupported + ", "
				+ "isHotAddMemorySupported=" + isHotAddMemorySupported + ", "
				+ "hotAddMemoryIncrementSize=" + hotAddMemoryIncrementSize + ", "
				+ "hotAddMemoryLimit=" + hotAddMemoryLimit + ", "
				+ "numberOfCpusLimit=" + numberOfCpusLimit + "]";
	}
}
