/*
 * Holds the settings of this backup action as a bean that JAXB binds by field and Jackson by
 * @JsonProperty name, dropping unknown JSON keys on read. Each getter and setter only returns or
 * stores its field, with no validation or defaults, so any property may be null to mean absent.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * propOrder must name exactly the seven fields below, or JAXB rejects the class when building its
 * context. The list also fixes their XML output order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyActionServerBackup", propOrder = {
        "destinationPool",
        "destinationStorageNode",
        "performBootstrap",
        "performClientFileIndexing",
        "retentionPeriod",
        "ddRetentionLockTime",
        "enableDDRetentionLock"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PolicyActionServerBackup {

    @JsonProperty("destinationPool")
    protected String destinationPool;
    @JsonProperty("destinationStorageNode")
    protected String destinationStorageNode;
    // performBootstrap and performClientFileIndexing are tri-state wrappers, and nothing relates
    // them to each other or to the pool and storage node fields.
    @JsonProperty("performBootstrap")
    protected Boolean performBootstrap;
    @JsonProperty("performClientFileIndexing")
    protected Boolean performClientFileIndexing;
    @JsonProperty("retentionPeriod")
    protected String retentionPeriod;
    // The retention-lock time and flag are kept separately; setting the flag true neither requires
    // nor fills in a lock time.
    @JsonProperty("ddRetentionLockTime")
    protected String ddRetentionLockTime;
    @JsonProperty("enableDDRetentionLock")
    protected Boolean enableDDRetentionLock;

    public String getDestinationPool() {
        return destinationPool;
    }

    public void setDestinationPool(String value) {
        this.destinationPool = value;
    }

    public String getDestinationStorageNode() {
        return destinationStorageNode;
    }

    public void setDestinationStorageNode(String value) {
        this.destinationStorageNode = value;
    }

    public Boolean isPerformBootstrap() {
        return performBootstrap;
    }

    public void setPerformBootstrap(Boolean value) {
        this.performBootstrap = value;
    }

    public Boolean isPerformClientFileIndexing() {
        return performClientFileIndexing;
    }

    public void setPerformClientFileIndexing(Boolean value) {
        this.performClientFileIndexing = value;
    }

    public String getRetentionPeriod() {
        return retentionPeriod;
    }

    public void setRetentionPeriod(String value) {
        this.retentionPeriod = value;
    }

    public String getDdRetentionLockTime() {
        return ddRetentionLockTime;
    }

    public void setDdRetentionLockTime(String value) {
        this.ddRetentionLockTime = value;
    }

    public Boolean isEnableDDRetentionLock() {
        return enableDDRetentionLock;
    }

    public void setEnableDDRetentionLock(Boolean value) {
        this.enableDDRetentionLock = value;
    }

}
