/*
 * Immutable value object that carries one Data Domain system's details from the constructor to
 * callers through getters only. Nothing validates the values, so the three capacities need not add
 * up and any reference field may be null.
 */
package com.emc.nw.comm.msg;

/**
 * System information of a Data Domain system: model, OS version, capacities in bytes, whether
 * secure multi-tenancy is on and the secure storage units.
 */
public class DDResourceInfo
{
    private String model;
    private String osVersion;
    private long usedCapacity;
    private long totalCapacity;
    private long availableCapacity;
    private boolean smt;
    /**
     * The array reference is kept as given and getStorageUnits returns that same array, so a
     * change made through either side is seen by every holder.
     */
    private String[] storageUnits;

    public DDResourceInfo(String model, String osVersion, long usedCapacity, long totalCapacity,
            long availableCapacity, boolean smt, String[] storageUnits)
    {
        this.model = model;
        this.osVersion = osVersion;
        this.usedCapacity = usedCapacity;
        this.totalCapacity = totalCapacity;
        this.availableCapacity = availableCapacity;
        this.smt = smt;
        this.storageUnits = storageUnits;
    }

    public String getModel()
    {
        return model;
    }

    public String getOsVersion()
    {
        return osVersion;
    }

    public long getUsedCapacity()
    {
        return usedCapacity;
    }

    public long getTotalCapacity()
    {
        return totalCapacity;
    }

    public long getAvailableCapacity()
    {
        return availableCapacity;
    }

    /**
     * The accessor is named isSMT, not isSmt, although the field is smt.
     */
    public boolean isSMT()
    {
        return smt;
    }

    public String[] getStorageUnits()
    {
        return storageUnits;
    }
}
