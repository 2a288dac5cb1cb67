/*
 * Holds the settings of a checkpoint backup action: the target pool name, the retention period as
 * free text, and any extra XML elements not declared here, bound by JAXB through fields in
 * propOrder order.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyActionVbaCheckpointBackup", propOrder = {
        "destinationPool",
        "retentionPeriod",
        "any"
})
public class PolicyActionVbaCheckpointBackup {

    protected String destinationPool;
    protected String retentionPeriod;
    // With lax set, unknown child elements whose names the JAXB context recognises become bound
    // objects, and any others are kept as DOM elements, so they survive a read followed by a
    // write.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    public String getDestinationPool() {
        return destinationPool;
    }

    public void setDestinationPool(String value) {
        this.destinationPool = value;
    }

    public String getRetentionPeriod() {
        return retentionPeriod;
    }

    public void setRetentionPeriod(String value) {
        this.retentionPeriod = value;
    }

    // Creates the list on the first call and returns the live list; there is no setter, so callers
    // add extras through it, and it never returns null.
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<>();
        }
        return this.any;
    }

}
