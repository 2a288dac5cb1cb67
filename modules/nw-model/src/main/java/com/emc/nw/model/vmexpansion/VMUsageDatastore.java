/*
 * A JAXB element named vmStorageDataStore that extends AvailableDatastore with a capacity usage
 * value and a list of disk config specs. Every constructor passes the five base values to the
 * superclass. None of them fills the list, so it stays null until setDiskConfigSpecList is called.
 */
package com.emc.nw.model.vmexpansion;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement(name="vmStorageDataStore")
public class VMUsageDatastore extends AvailableDatastore {
	protected long datastoreCapacityUsage;
    protected List<DiskConfigSpec> diskConfigSpecList;
	
	public VMUsageDatastore() {
	}
	
	/**
	 * Copies the five base values through the source's getters, so a null source throws
	 * NullPointerException. Capacity usage stays 0.
	 */
	public VMUsageDatastore(AvailableDatastore ads) {
		super(ads.getDatastoreName(), ads.getCapacityInKb(), ads.getNumberOfPotentialDisks(), ads.getFreeInKb(),
				ads.getProvisionedInKb());
	}

	public VMUsageDatastore(String datastoreName,
			long capacityInKb,
			int numberOfPotentialDisks,
			long freeInKb,
			long provisionedInKb) {
		super(datastoreName, capacityInKb, numberOfPotentialDisks, freeInKb, provisionedInKb);
	}
	
	public VMUsageDatastore(String datastoreName,
			long capacityInKb,
			int numberOfPotentialDisks,
			long freeInKb,
			long provisionedInKb, long capUsage) {
		super(datastoreName, capacityInKb, numberOfPotentialDisks, freeInKb, provisionedInKb);
		// Usage is stored through the setter after the base values are set.
		this.setDatastoreCapacityUsage(capUsage);
	}

	public long getDatastoreCapacityUsage() {
		return this.datastoreCapacityUsage;
	}
	
	public void setDatastoreCapacityUsage(long datastoreCapacityUsage) {
		this.datastoreCapacityUsage = datastoreCapacityUsage;
	}

    /**
     * Each list entry is written as its own diskConfigSpec element; no wrapper element is added.
     */
    @XmlElement(name = "diskConfigSpec")
    public List<DiskConfigSpec> getDiskConfigSpecList() {
        return diskConfigSpecList;
    }

    public void setDiskConfigSpecList(List<DiskConfigSpec> diskConfigSpecList) {
        this.diskConfigSpecList = diskConfigSpecList;
    }
}
