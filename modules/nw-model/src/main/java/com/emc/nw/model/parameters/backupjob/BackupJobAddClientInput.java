/*
 * Request holder extending NwBase that names a backup job and its type, plus identifiers for one
 * entity to add: a uuid, a disk file name, a moref id and an entity type. All are plain strings
 * with no checks, so nothing here enforces which combination a caller must fill in, and unset
 * values stay null.
 */
package com.emc.nw.model.parameters.backupjob;

import com.emc.nw.model.parameters.base.NwBase;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobAddClientInput extends NwBase {
    private String backupJobName;
    private String backupJobType;
    private String vmwareUuid;
    private String vmDiskFileName;
    private String vmwareMorefId;
    /**
     * Kept as a String, so it is never checked against EntityType. A value built as
     * EntityType.VMDisk.name() gives "VMDisk", and any other text passes through unchanged.
     */
    private String vmwareEntityType;

    /**
     * Used to specify the type of VMware entity to add to the backup job
     */
    public enum EntityType {VirtualMachine, HostSystem, ClusterComputeResource, ComputeResource, VirtualApp, ResourcePool, Datacenter, Folder, Datastore, VMDisk }

    public String getBackupJobName() {
        return backupJobName;
    }

    public void setBackupJobName(String backupJobName) {
        this.backupJobName = backupJobName;
    }

    public String getVmwareUuid() {
        return vmwareUuid;
    }

    public void setVmwareUuid(String vmwareUuid) {
        this.vmwareUuid = vmwareUuid;
    }

    public String getBackupJobType() {
        return backupJobType;
    }

    public void setBackupJobType(String backupJobType) {
        this.backupJobType = backupJobType;
    }

    public String getVmDiskFileName() {
        return vmDiskFileName;
    }

    public void setVmDiskFileName(String vmDiskFileName) {
        this.vmDiskFileName = vmDiskFileName;
    }

    public String getVmwareMorefId() {
        return vmwareMorefId;
    }

    public void setVmwareMorefId(String vmwareMorefId) {
        this.vmwareMorefId = vmwareMorefId;
    }

    public String getVmwareEntityType() {
        return vmwareEntityType;
    }

    public void setVmwareEntityType(String vmwareEntityType) {
        this.vmwareEntityType = vmwareEntityType;
    }
}
