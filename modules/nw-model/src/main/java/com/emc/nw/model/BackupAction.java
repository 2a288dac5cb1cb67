/*
 * Extends Action with the settings of a backup step: destination pool and storage nodes, a client
 * override, schedule and retention overrides, a DD retention lock and a success threshold. Each
 * setting is held as a plain field with a getter and setter, and JAXB marshals the class as a root
 * element.
 */
package com.emc.nw.model;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupAction extends Action {
    private String clientOverride;
    /**
     * Unlike the other fields, ddRetentionLockTime and destinationPool are protected, so
     * subclasses and classes in this package can read and write them without going through the
     * accessors.
     */
    protected String ddRetentionLockTime;
    protected String destinationPool;
    private List<String> destinationStorageNodes;
    private boolean enableDDRetentionLock;
    private boolean overrideBackupSchedule;
    private boolean overrideRetentionPeriod;
    /**
     * Kept as a string; nothing here parses it or ties it to overrideRetentionPeriod.
     */
    private String retentionPeriod;
    private String successThreshold;


    public String getClientOverride() {

        return this.clientOverride;

    }

    public void setClientOverride(String client) {

        this.clientOverride = client;
    }

    public String getDdRetentionLockTime() {

        return this.ddRetentionLockTime;

    }

    public void setDdRetentionLockTime(String lockTime) {

        this.ddRetentionLockTime = lockTime;

    }

    public String getDestinationPool() {
        return destinationPool;
    }

    public void setDestinationPool(String destinationPool) {
        this.destinationPool = destinationPool;
    }

    public List<String> getDestinationStorageNodes() {

        return this.destinationStorageNodes;

    }

    /**
     * Stores the caller's list itself, not a copy, and the getter returns that same list.
     */
    public void setDestinationStorageNodes(List<String> snList) {

        this.destinationStorageNodes = snList;

    }

    public boolean getEnableDDRetentionLock() {

        return this.enableDDRetentionLock;

    }

    public void setEnableDDRetentionLock(boolean lock) {

        this.enableDDRetentionLock = lock;

    }

    public boolean getOverrideBackupSchedule() {

        return this.overrideBackupSchedule;

    }

    public void setOverrideBackupSchedule(boolean isIt) {

        this.overrideBackupSchedule = isIt;

    }

    public boolean getOverrideRetentionPeriod() {

        return this.overrideRetentionPeriod;

    }

    public void setOverrideRetentionPeriod(boolean retPeriod) {

        this.overrideRetentionPeriod = retPeriod;

    }

    public String getRetentionPeriod() {

        return this.retentionPeriod;

    }

    public void setRetentionPeriod(String period) {

        this.retentionPeriod = period;

    }

    public String getSuccessThreshold() {

        return this.successThreshold;

    }

    public void setSuccessThreshold(String threshold) {

        this.successThreshold = threshold;

    }


}
