/*
 * Holds retention lock settings as plain fields with getters and setters. The enabled flag and
 * lock type are strings, and the lower and upper period bounds are longs.
 */
package com.emc.nw.comm.msg;

public class MsuRetentionLockInfo
{
    public MsuRetentionLockInfo()
    {
    }
    
    /**
     * Kept as text and null until set, so callers interpret the string themselves.
     */
    private String retentionLockEnabled;
    
    private String retentionLockType;

    /**
     * Both bounds are 0 until their setters run.
     */
    private long retentionLockPeriodMin;

    private long retentionLockPeriodMax;
    
    public String getRetentionLockEnabled() {
        return retentionLockEnabled;
    }

    public void setRetentionLockEnabled(String retentionLockEnabled) {
        this.retentionLockEnabled = retentionLockEnabled;
    }
    
    public String getRetentionLockType() {
        return retentionLockType;
    }

    public void setRetentionLockType(String retentionLockType) {
        this.retentionLockType = retentionLockType;
    }

    public long getRetentionLockPeriodMin() {
        return retentionLockPeriodMin;
    }

    public void setRetentionLockPeriodMin(long retentionLockPeriodMin) {
        this.retentionLockPeriodMin = retentionLockPeriodMin;
    }

    public long getRetentionLockPeriodMax() {
        return retentionLockPeriodMax;
    }

    public void setRetentionLockPeriodMax(long retentionLockPeriodMax) {
        this.retentionLockPeriodMax = retentionLockPeriodMax;
    }
}
