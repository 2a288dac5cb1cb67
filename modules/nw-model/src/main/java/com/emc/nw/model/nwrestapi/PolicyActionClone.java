/*
 * Carries this action's settings as a plain bean. JAXB reads and writes it by field in propOrder
 * sequence, while Jackson maps each field by its @JsonProperty name and skips unknown JSON keys.
 * Every accessor only stores or returns its field, with no validation, defaults or cross-field
 * checks, so null always means not set.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Every field must be listed in propOrder and each entry must name a field, or JAXB fails when
 * building its context. The list also fixes the XML output order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyActionClone", propOrder = {
        "sourceStorageNode",
        "destinationStorageNode",
        "enableDDRetentionLock",
        "ddRetentionLockTime",
        "retentionPeriod",
        "destinationPool",
        "deleteSource",
        "browsePeriod",
        "chronologicalOrder"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PolicyActionClone {

    @JsonProperty("sourceStorageNode")
    protected String sourceStorageNode;
    @JsonProperty("destinationStorageNode")
    protected String destinationStorageNode;
    // enableDDRetentionLock and ddRetentionLockTime are stored independently, and nothing here
    // requires a lock time when the flag is true.
    @JsonProperty("enableDDRetentionLock")
    protected Boolean enableDDRetentionLock;
    @JsonProperty("ddRetentionLockTime")
    protected String ddRetentionLockTime;
    // Period values such as retentionPeriod and browsePeriod stay raw strings; this class neither
    // parses nor checks their format.
    @JsonProperty("retentionPeriod")
    protected String retentionPeriod;
    @JsonProperty("destinationPool")
    protected String destinationPool;
    @JsonProperty("deleteSource")
    protected Boolean deleteSource;
    @JsonProperty("browsePeriod")
    protected String browsePeriod;
    @JsonProperty("chronologicalOrder")
    protected Boolean chronologicalOrder;

    public String getSourceStorageNode() {
        return sourceStorageNode;
    }

    public void setSourceStorageNode(String value) {
        this.sourceStorageNode = value;
    }

    public String getDestinationStorageNode() {
        return destinationStorageNode;
    }

    public void setDestinationStorageNode(String value) {
        this.destinationStorageNode = value;
    }

    // Returns null when the element was absent, so callers must check before unboxing.
    public Boolean isEnableDDRetentionLock() {
        return enableDDRetentionLock;
    }

    public void setEnableDDRetentionLock(Boolean value) {
        this.enableDDRetentionLock = value;
    }

    public String getDdRetentionLockTime() {
        return ddRetentionLockTime;
    }

    public void setDdRetentionLockTime(String value) {
        this.ddRetentionLockTime = value;
    }

    public String getRetentionPeriod() {
        return retentionPeriod;
    }

    public void setRetentionPeriod(String value) {
        this.retentionPeriod = value;
    }

    public String getDestinationPool() {
        return destinationPool;
    }

    public void setDestinationPool(String value) {
        this.destinationPool = value;
    }

    public Boolean isDeleteSource() {
        return deleteSource;
    }

    public void setDeleteSource(Boolean value) {
        this.deleteSource = value;
    }

    public String getBrowsePeriod() {
        return browsePeriod;
    }

    public void setBrowsePeriod(String value) {
        this.browsePeriod = value;
    }

    // Unlike the other Boolean accessors, this one is named get rather than is. It still returns
    // the wrapper, which may be null.
    public Boolean getChronologicalOrder() {
        return chronologicalOrder;
    }

    public void setChronologicalOrder(Boolean value) {
        this.chronologicalOrder = value;
    }

}
