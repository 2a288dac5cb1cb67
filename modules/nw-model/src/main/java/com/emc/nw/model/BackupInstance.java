/*
 * Describes one backup instance by its backup id and instance id, with lists of correlated
 * instance ids and of items to recover, plus a save time. It carries no XML root marking, and
 * every field is a plain property read and written as given.
 */
package com.emc.nw.model;

import java.util.List;

/**
 * Represents a particular backup instance
 *
 */
public class BackupInstance {
    /**
     * BackupID of the instance
     */
    private String backupID;
    /**
     * instanceID of this backup instance
     */
    private String instanceID;
    /**
     * List of all the backup instances to which this backup instance is correlated to
     */
    private List<String> correlateBackupInstances;
    /**
     * List of items to recover
     */
    private List<String> itemsToRecover;

    /**
     * The save time is a primitive long, so it reads 0 when never set and can never be null.
     */
    private long saveTime;

    /**
     * @return the backupID
     */
    public String getBackupID() {
        return backupID;
    }

    /**
     * @param backupID - backupID of the instance
     */
    public void setBackupID(String backupID) {
        this.backupID = backupID;
    }

    /**
     * @return instanceID
     */
    public String getInstanceID() {
        return instanceID;
    }

    /**
     * @param instanceID - instanceID of this backup instance
     */
    public void setInstanceID(String instanceID) {
        this.instanceID = instanceID;
    }

    public List<String> getItemsToRecover() {
        return itemsToRecover;
    }

    public void setItemsToRecover(List<String> itemsToRecover) {
        this.itemsToRecover = itemsToRecover;
    }
    
    public List<String> getCorrelateBackupInstances() {
        return correlateBackupInstances;
    }

    /**
     * The setter keeps the caller's list reference, so later changes to that list are seen through
     * getCorrelateBackupInstances; the items-to-recover list behaves the same way.
     */
    public void setCorrelateBackupInstances(
            List<String> correlateBackupInstances) {
        this.correlateBackupInstances = correlateBackupInstances;
    }

    /**
     * @return the saveTime
     */
    public long getSaveTime() {
        return saveTime;
    }

    /**
     * @param saveTime the saveTime to set
     */
    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }
}
