/*
 * Describes a storage unit's retention lock settings as a JAXB-bindable bean: an enabled flag, a
 * type string, and minimum and maximum periods. Values pass through unchecked, with no link
 * between the fields.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DdStorageUnitInfo {

    private boolean retentionLockEnabled;
    private String retentionLockType;
    /**
     * Both periods default to 0 and no unit is fixed here, and nothing enforces that min does not
     * exceed max, so a min of 30 with a max of 7 is stored as given.
     */
    private long retentionLockPeriodMin;
    private long retentionLockPeriodMax;

    public boolean isRetentionLockEnabled() {
        return retentionLockEnabled;
    }

    public void setRetentionLockEnabled(boolean retentionLockEnabled) {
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
