/*
 * A JAXB bean holding a CPU count, cores per socket and memory in MB, with value equality over all
 * three fields. equals and hashCode use the same fields, so two configs with equal numbers compare
 * equal and hash alike. Because the setters change those fields, changing a config while it sits
 * in a hash-based collection makes it unfindable there.
 */
package com.emc.nw.model.vmexpansion;

import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * CPU and Memory config
 */
@XmlRootElement
public class HardwareConfig {
	protected int numberOfCpus;
	protected int coresPerSocket;
	protected long memoryMb;
	
	
	/**
	 * Stores the values as given, with no range checks.
	 */
	public HardwareConfig (int numberOfCpus, int coresPerSocket, long memoryMb) {
        this.numberOfCpus = numberOfCpus;
        this.coresPerSocket = coresPerSocket;
        this.memoryMb = memoryMb;
	}


	/**
	 * Required by JAXB to create instances when unmarshalling.
	 */
	public HardwareConfig() {
	}


	public int getNumberOfCpus() {
		return numberOfCpus;
	}


	public void setNumberOfCpus(int numberOfCpus) {
		this.numberOfCpus = numberOfCpus;
	}


	public int getCoresPerSocket() {
		return coresPerSocket;
	}


	public void setCoresPerSocket(int coresPerSocket) {
		this.coresPerSocket = coresPerSocket;
	}


	public long getMemoryMb() {
		return memoryMb;
	}


	public void setMemoryMb(long memoryMb) {
		this.memoryMb = memoryMb;
	}


	@Override
	public String toString() {
		return "HardwareConfig [numberOfCpus=" + numberOfCpus
				+ ", coresPerSocket=" + coresPerSocket + ", memoryMb="
				+ memoryMb + "]";
	}
	
	@Override
	public int hashCode() {
	    final int prime = 31;
	    int result = 1;
	    result = prime * result + coresPerSocket;
	    // Folds the 64-bit memoryMb into an int by XORing its high and low halves, as
	    // Long.hashCode does. For example, 8192 has a zero high half, so it contributes 8192.
	    result = prime * result + (int) (memoryMb ^ (memoryMb >>> 32));
	    result = prime * result + numberOfCpus;
	    return result;
	}

	@Override
	public boolean equals(Object obj) {
	    if (this == obj) {
	        return true;
	    } else if (obj == null) {
	        return false;
	    } else if (getClass() != obj.getClass()) {
	        return false;
	    }

	    HardwareConfig other = (HardwareConfig)obj;
	    if(this.coresPerSocket != other.coresPerSocket) {
	        return false;
	    } else if(this.memoryMb != other.memoryMb) {
	        return false;
	    } else if(this.numberOfCpus != other.numberOfCpus) {
	        return false;
	    } 

	    return true;
	}
}
