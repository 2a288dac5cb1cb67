/*
 * Holds one restore request as a mutable JAXB-annotated bean: the backup to restore from, where
 * the data goes (destination object, datastore, host, folder, client path or disk targets), a new
 * name, and option objects for generic and image restores. Each field has its own setter and
 * getter with no validation, so any combination of values, including nulls, is accepted. The copy
 * constructor lets a caller build a variant of an existing request. The variant shares most
 * referenced objects with its source but owns its own targets list.
 */
package com.emc.nw.model.restore;

import com.emc.nw.model.Backup;
import com.emc.nw.model.BrowseDisk;
import com.emc.nw.model.VMBaseObject;
import com.emc.nw.model.VMDatastore;
import com.emc.nw.model.restore.options.ImageRestoreOptions;
import com.emc.nw.model.restore.options.RestoreOptions;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 类RestoreRequest.java的实现描述：存储一个恢复请求，恢复包括三种（vm、disk、file）
 * 
 */
@XmlRootElement
public class RestoreRequest {
    /**
     * Copied by reference in the copy constructor, so a copy and its source point at the same
     * Backup object.
     */
    private Backup backup;
    private boolean restoreConfig;
    private boolean restoreToOriginalLocation;
    /**
     * This flag is separate from the vmOverwrite field inside VirtualMachineRestoreOptions, and
     * setting one leaves the other unchanged.
     */
    private boolean vmOverwrite; // VMDK: Detect existing VM, recover VM config and VMDK, and overwrite the existing VM
    private VMBaseObject destination;
    private String newName; // Proxy VM name or new VMDK name
    private VMDatastore datastore;
    private VMDatastore originalDatastore;
    private String clientDestination; // Client restore path (for file type)
    private RestoreOptions restoreOptions;
    /**
     * Kept apart from restoreOptions and set through its own setter, so the request can carry
     * either option object, both, or neither.
     */
    private ImageRestoreOptions imageRestoreOptions;
    private VMBaseObject destinationHost;
    private String vProxyHostname;
    private String stagingPool;
    private String vmfolder;

    /**
     * A plain boolean, so it reads false until setMonitorTask is called.
     */
    private boolean monitorTask;
    /**
     * A free-form string, and the class places no restriction on its value.
     */
    private String restoreType;
    /**
     * Stays 0 unless setDebug is called.
     */
    private int debug; // Internal parameter

     // When present, restore should be performed to the specified targets (for FLR)
    private List<BrowseDisk> targets;

    /**
     * Carried across copies like the other reference fields, so a copied request keeps its
     * source's error text until it is overwritten.
     */
    private String errorMessage;

    /**
     * No-argument constructor that JAXB needs to create the bean when unmarshalling. Reference
     * fields start null, booleans false and debug 0.
     */
    public RestoreRequest() {}

    /**
     * Most fields are copied by reference, so the copy shares the backup, destination, datastores
     * and option objects with its source. A change made through a shared object shows in both
     * requests. Passing null throws NullPointerException on the first field read.
     */
    public RestoreRequest(RestoreRequest restoreRequest) {
        this.backup = restoreRequest.backup;
        this.restoreConfig = restoreRequest.restoreConfig;
        this.restoreToOriginalLocation = restoreRequest.restoreToOriginalLocation;
        this.destination = restoreRequest.destination;
        this.newName = restoreRequest.newName;
        this.datastore = restoreRequest.datastore;
        this.originalDatastore = restoreRequest.originalDatastore;
        this.clientDestination = restoreRequest.clientDestination;
        this.restoreOptions = restoreRequest.restoreOptions;
        this.vmOverwrite = restoreRequest.vmOverwrite;
        this.imageRestoreOptions = restoreRequest.imageRestoreOptions;
        this.destinationHost = restoreRequest.destinationHost;
        this.monitorTask = restoreRequest.monitorTask;
        // targets gets a fresh ArrayList, so adding or removing entries in the copy leaves the
        // source list untouched, while the BrowseDisk elements themselves stay shared. A null list
        // stays null rather than becoming empty.
        this.targets = restoreRequest.targets == null ? null : new ArrayList<>(restoreRequest.targets);
        this.errorMessage = restoreRequest.errorMessage;
        this.vProxyHostname = restoreRequest.vProxyHostname;
        this.stagingPool = restoreRequest.stagingPool;
        this.vmfolder = restoreRequest.vmfolder;
        this.restoreType = restoreRequest.restoreType;
    }

    public void setBackup(Backup backup) {
        this.backup = backup;
    }

    public void setDestination(VMBaseObject destination) {
        this.destination = destination;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public void setRestoreConfig(boolean restoreConfig) {
        this.restoreConfig = restoreConfig;
    }

    public void setRestoreToOriginalLocation(boolean restoreToOriginalLocation) {
        this.restoreToOriginalLocation = restoreToOriginalLocation;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setDatastore(VMDatastore datastore) {
        this.datastore = datastore;
    }

    public void setOriginalDatastore(VMDatastore originalDatastore) {
        this.originalDatastore = originalDatastore;
    }

    public void setClientDestination(String clientDestination) {
        this.clientDestination = clientDestination;
    }

    public void setRestoreOptions(RestoreOptions restoreOptions) {
        this.restoreOptions = restoreOptions;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getTargets. The
     * copy constructor is the only place that makes a new list.
     */
    public void setTargets(List<BrowseDisk> targets) {
        this.targets = targets;
    }

    public boolean isMonitorTask() {
        return monitorTask;
    }

    public void setMonitorTask(boolean monitorTask) {
        this.monitorTask = monitorTask;
    }

    public boolean isRestoreConfig() {
        return restoreConfig;
    }

    public boolean isRestoreToOriginalLocation() {
        return restoreToOriginalLocation;
    }

    public VMBaseObject getDestination() {
        return destination;
    }

    public String getNewName() {
        return newName;
    }

    public Backup getBackup() {
        return backup;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public VMDatastore getDatastore() {
        return datastore;
    }

    public VMDatastore getOriginalDatastore() {
        return originalDatastore;
    }

    public String getClientDestination() {
        return clientDestination;
    }

    public RestoreOptions getRestoreOptions() {
        return restoreOptions;
    }

    public ImageRestoreOptions getImageRestoreOptions() {
        return imageRestoreOptions;
    }

    public void setImageRestoreOptions(ImageRestoreOptions options) {
        this.imageRestoreOptions = options;
    }

    /**
     * Returns the stored list directly, so callers can change it in place. Null means no targets
     * were set.
     */
    public List<BrowseDisk> getTargets() {
        return targets;
    }

    /**
     * Reports only this request's own flag, not the one held in imageRestoreOptions or
     * restoreOptions.
     */
    public boolean isVmOverwrite() {
        return vmOverwrite;
    }

    public void setVmOverwrite(boolean overwrite) {
        this.vmOverwrite = overwrite;
    }

    public VMBaseObject getDestinationHost() {
        return destinationHost;
    }

    public void setDestinationHost(VMBaseObject destinationHost) {
        this.destinationHost = destinationHost;
    }

    public String getvProxyHostname() {
        return vProxyHostname;
    }

    public void setvProxyHostname(String vProxyHostname) {
        this.vProxyHostname = vProxyHostname;
    }

    public String getStagingPool() {
        return stagingPool;
    }

    public void setStagingPool(String stagingPool) {
        this.stagingPool = stagingPool;
    }

    public String getVmfolder() {
        return vmfolder;
    }

    public void setVmfolder(String vmfolder) {
        this.vmfolder = vmfolder;
    }

    public String getRestoreType() {
        return restoreType;
    }

    public void setRestoreType(String restoreType) {
        this.restoreType = restoreType;
    }

    public int getDebug() {
        return debug;
    }

    public void setDebug(int debug) {
        this.debug = debug;
    }
}
