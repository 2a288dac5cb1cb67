/*
 * Pairs a backup identifier with an instance identifier as two plain strings, both null until set.
 * A recover request uses it as its backup reference.
 */
package com.emc.nw.model.nwrestapi;

public class RecoverBackupInstanceId {
    private String backupID;
    private String instanceID;

    public String getBackupID() {
        return backupID;
    }

    public void setBackupID(String backupID) {
        this.backupID = backupID;
    }

    public String getInstanceID() {
        return instanceID;
    }

    public void setInstanceID(String instanceID) {
        this.instanceID = instanceID;
    }
}
