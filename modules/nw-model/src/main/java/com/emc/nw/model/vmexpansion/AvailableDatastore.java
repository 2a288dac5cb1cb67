/*
 * A JAXB-bound data holder that describes one existing datastore. It carries the datastore's name,
 * its capacity, free and provisioned sizes in KB, a count of potential disks and an unsupported
 * flag. Callers fill it through the five-argument constructor or the setters.
 */
package com.emc.nw.model.vmexpansion;

import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * 
 * This class represents Information about existing vmfs datastore 
 * and ability to add potential disk to it
 *
 */
@XmlRootElement
public class AvailableDatastore {
	protected String datastoreName;
	protected long capacityInKb;
	protected long freeInKb;
	protected long provisionedInKb;
	protected int numberOfPotentialDisks;
	/**
	 * Defaults to false, and the constructors never change it, so only setUnsupported can mark a
	 * datastore as unsupported.
	 */
	protected boolean unsupported = false;
	
	/**
	 * JAXB needs a public no-argument constructor to create instances when unmarshalling.
	 */
	public AvailableDatastore() {
	}
	
	/**
	 * The arguments do not follow field order: numberOfPotentialDisks comes third, before
	 * freeInKb, so callers passing positional longs and ints must keep this order.
	 */
	public AvailableDatastore(String datastoreName, long capacityInKb, int numberOfPotentialDisks,
			long freeInKb, long provisionedInKb) {
		this.datastoreName = datastoreName;
		this.capacityInKb = capacityInKb;
		this.numberOfPotentialDisks = numberOfPotentialDisks;
		this.freeInKb = freeInKb;
		this.provisionedInKb = provisionedInKb;
	}
	
	public boolean isUnsupported() {
		return unsupported;
	}
	public void setUnsupported(boolean unsupported) {
		this.unsupported = unsupported;
	}
	public String getDatastoreName() {
		return datastoreName;
	}
	public void setDatastoreName(String datastoreName) {
		this.datastoreName = datastoreName;
	}
	public long getCapacityInKb() {
		return capacityInKb;
	}
	public void setCapacityInKb(long capacityInKb) {
		this.capacityInKb = capacityInKb;
	}
	public int getNumberOfPotentialDisks() {
		return numberOfPotentialDisks;
	}
	public void setNumberOfPotentialDisks(int numberOfPotentialDisks) {
		this.numberOfPotentialDisks = numberOfPotentialDisks;
	}
	public long getFreeInKb() {
		return freeInKb;
	}
	public void setFreeInKb(long freeInKb) {
		this.freeInKb = freeInKb;
	}
	public long getProvisionedInKb() {
		return provisionedInKb;
	}
	public void setProvisionedInKb(long provisionedInKb) {
		this.provisionedInKb = provisionedInKb;
	}
	@Override
	public String toString() {
		// The unsupported flag is not included, so log lines do not show it.
		return "AvailableDatastore [datastoreName=" + datastoreName
				+ ", capacityInKb=" + capacityInKb + ", freeInKb=" + freeInKb
				+ ", provisionedInKb=" + provisionedInKb
				+ ", numberOfPotentialDisks=" + numberOfPotentialDisks
				+ "]";
	}
	
}
