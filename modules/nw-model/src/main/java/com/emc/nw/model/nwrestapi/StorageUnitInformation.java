/*
 * Adds four retention lock settings to the links inherited from LinkList for binding by JAXB: an
 * on or off flag, a type string, and a minimum and a maximum period. Each getter and setter passes
 * its value through unchanged.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * JAXB binds the protected fields directly. propOrder sets the order of these four elements and
 * must name any field added to this class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "storageUnitInformation", propOrder = {
    "retentionLockEnabled",
    "retentionLockType",
    "retentionLockPeriodMin",
    "retentionLockPeriodMax"
})
public class StorageUnitInformation extends LinkList {

    protected Boolean retentionLockEnabled;
    protected String retentionLockType;
    // The period bounds are Long objects with no stated unit. The class does not require the
    // minimum to be at most the maximum, or either to be positive, and either may be null when
    // absent.
    protected Long retentionLockPeriodMin;
    protected Long retentionLockPeriodMax;


    /**
     * Gets the value of the retentionLockEnabled property.
     *
     */
    public Boolean getRetentionLockEnabled() {
        return retentionLockEnabled;
    }

    /**
     * Sets the value of the retentionLockEnabled property.
     *
     */
    public void setRetentionLockEnabled(Boolean retentionLockEnabled) {
        this.retentionLockEnabled = retentionLockEnabled;
    }

    /**
     * Gets the value of the retentionLockType property.
     *
     */
    public String getRetentionLockType() {
        return retentionLockType;
    }

    /**
     * Sets the value of the retentionLockType property.
     *
     */
    public void setRetentionLockType(String value) {
        this.retentionLockType = value;
    }

    /**
     * Gets the value of the retentionLockPeriodMin property.
     *
     */
    public Long getRetentionLockPeriodMin() {
        return retentionLockPeriodMin;
    }

    /**
     * Sets the value of the retentionLockPeriodMin property.
     *
     */
    public void setRetentionLockPeriodMin(Long value) {
        this.retentionLockPeriodMin = value;
    }

    /**
     * Gets the value of the retentionLockPeriodMax property.
     *
     */
    public Long getRetentionLockPeriodMax() {
        return retentionLockPeriodMax;
    }

    /**
     * Sets the value of the retentionLockPeriodMax property.
     *
     */
    public void setRetentionLockPeriodMax(Long value) {
        this.retentionLockPeriodMax = value;
    }

}
