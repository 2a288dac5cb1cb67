/*
 * Holds the retention-lock settings of a storage unit as a plain bean. Its getters give the XML
 * element names and its setters fill the values. All four values are wrapper types, so each stays
 * null until it is set.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;

import jakarta.xml.bind.annotation.XmlElement;

public class XmlStorageUnitInfoResponse {
    private static final String RETENTION_LOCK_STATUS = "retentionLockEnabled";
    private static final String RETENTION_LOCK_TYPE   = "retentionLockType";
    private static final String RETENTION_LOCK_MIN_VALUE   = "retentionLockPeriodMin";
    private static final String RETENTION_LOCK_MAX_VALUE   = "retentionLockPeriodMax";

    private Boolean rlStatus;
    private XmlEnumDataDomainRetentionLockMode rlType;
    private Long rlMinValue;
    private Long rlMaxValue;

    /**
     * Each getter carries AvailableFromVersion(3) and takes its element name from the constants
     * above, so renaming a constant changes the published name.
     */
    @AvailableFromVersion(3)
    @XmlElement(name=RETENTION_LOCK_STATUS)
    public Boolean getRlStatus() {
        return rlStatus;
    }

    public void setRlStatus(Boolean status) {
        this.rlStatus = status;
    }

    @AvailableFromVersion(3)
    @XmlElement(name=RETENTION_LOCK_TYPE)
    public XmlEnumDataDomainRetentionLockMode getRlType() {
        return rlType;
    }

    public void setRlType(final XmlEnumDataDomainRetentionLockMode type) {
        this.rlType = type;
    }

    @AvailableFromVersion(3)
    @XmlElement(name=RETENTION_LOCK_MIN_VALUE)
    public Long getRlMinValue() {
        return rlMinValue;
    }

	/**
	 * Stores the value as given: nothing here rejects null or compares it with the maximum.
	 */
	public void setRlMinValue(final Long minVal) {
		this.rlMinValue = minVal;
	}

    @AvailableFromVersion(3)
    @XmlElement(name = RETENTION_LOCK_MAX_VALUE)
    public Long getRlMaxValue() {
        return rlMaxValue;
    }

    public void setRlMaxValue(final Long maxVal) {this.rlMaxValue = maxVal;}
}
