/*
 * Holds six text settings for a replication policy and carries them between Java and XML through
 * JAXB, with no behaviour of its own. Each value lives in a protected String field, is null until
 * set, and passes through its getter and setter unchanged. Any check on format, or on which fields
 * must go together, happens outside this class. The class is mapped by field, so the accessors
 * play no part in binding.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the protected fields directly, and propOrder sets the
 * element order. A field added to the class must also be named in propOrder, or JAXB rejects the
 * class when it builds its context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ddReplication", propOrder = {
    "adrDeviceList",
    "adrReplicationMode",
    "adrSourceDD",
    "adrSourceMtree",
    "adrTargetDD",
    "adrTargetMtree"
})
public class PolicyDDReplication {

    // All six fields are Strings with no default, so an element missing from the XML leaves its
    // field null.
    protected String adrDeviceList;
    protected String adrReplicationMode;
    protected String adrSourceDD;
    protected String adrSourceMtree;
    protected String adrTargetDD;
    protected String adrTargetMtree;



    /**
     * Gets the value of the adrDeviceList property.
     * 
     */
    public String getAdrDeviceList() {
        return adrDeviceList;
    }

    /**
     * Sets the value of the adrDeviceList property.
     * 
     */
    public void setAdrDeviceList(String value) {
        this.adrDeviceList = value;
    }

    /**
     * Gets the value of the adrReplicationMode property.
     * 
     */
    public String getAdrReplicationMode() {
        return adrReplicationMode;
    }

    /**
     * Sets the value of the adrReplicationMode property.
     * 
     */
    public void setAdrReplicationMode(String value) {
        this.adrReplicationMode = value;
    }

    /**
     * Gets the value of the adrSourceDD property.
     * 
     */
    public String getAdrSourceDD() {
        return adrSourceDD;
    }

    /**
     * Sets the value of the adrSourceDD property.
     * 
     */
    public void setAdrSourceDD(String value) {
        this.adrSourceDD = value;
    }

    /**
     * Gets the value of the adrSourceMtree property.
     * 
     */
    public String getAdrSourceMtree() {
        return adrSourceMtree;
    }

    /**
     * Sets the value of the adrSourceMtree property.
     * 
     */
    public void setAdrSourceMtree(String value) {
        this.adrSourceMtree = value;
    }

    /**
     * Gets the value of the adrTargetDD property.
     * 
     */
    public String getAdrTargetDD() {
        return adrTargetDD;
    }

    /**
     * Sets the value of the adrTargetDD property.
     * 
     */
    public void setAdrTargetDD(String value) {
        this.adrTargetDD = value;
    }

    /**
     * Gets the value of the adrTargetMtree property.
     * 
     */
    public String getAdrTargetMtree() {
        return adrTargetMtree;
    }

    /**
     * Sets the value of the adrTargetMtree property.
     * 
     */
    public void setAdrTargetMtree(String value) {
        this.adrTargetMtree = value;
    }

}
