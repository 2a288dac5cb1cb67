/*
 * Restore request model that gathers the chosen backup, where and how to restore it,
 * application-specific options, image-restore host and staging choices, and an error message.
 * Callers fill it through setters and read it back through getters. No method validates one field
 * or relates it to another, so for example restoreToOriginalLocation and restoreToDifferentVm may
 * both be true. The copy constructor lets one request seed another.
 */
package com.emc.nw.model.restore;

import com.emc.nw.model.Backup;
import com.emc.nw.model.BrowseDisk;
import com.emc.nw.model.VMBaseObject;
import com.emc.nw.model.VMDatastore;
import com.emc.nw.model.restore.options.ImageRestoreOptions;
import com.emc.nw.model.restore.options.RestoreOptions;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
public class RestoreRequest
{
	private Backup backup;
	/**
	 * The boolean flags all start false until their setters are called.
	 */
	private boolean restoreConfig;
	private boolean restoreToOriginalLocation;
	private boolean restoreToDifferentVm;
	/**
	 * This field is separate from the vmOverwrite in VirtualMachineRestoreOptions, and setting one
	 * does not change the other.
	 */
	private boolean vmOverwrite;
	private boolean vmHasBeenDeleted;
	private VMBaseObject destination;
	private String newName;
	private VMDatastore datastore;
	private VMDatastore originalDatastore;
	private String clientDestination;
	/**
	 * Typed as the base class, so it can hold any RestoreOptions subclass, such as
	 * ExchangeRestoreOptions or SqlServerRestoreOptions.
	 */
	private RestoreOptions restoreOptions;
	private ImageRestoreOptions imageRestoreOptions; 	// This stores information about the parameters of image restore options.
	private VMBaseObject destinationHost; 				// This stores information about the destination host to be selected for image restore options.
	private String stagingPool; 						// This stores information about the destination stagingPool to be selected for image restore options.
	private boolean monitorTask;

	private List<BrowseDisk> targets;
	private String errorMessage;
	
	public RestoreRequest() {}
	
	/**
	 * Reads the fields of copyFromMe directly, so passing null throws a NullPointerException.
	 */
	public RestoreRequest (RestoreRequest copyFromMe)
	{
		// Fields are assigned by reference. The new request shares the source's Backup,
		// destination, datastores and RestoreOptions objects, so a change made inside one of those
		// objects is seen through both requests.
		backup=copyFromMe.backup;
		restoreConfig=copyFromMe.restoreConfig;
		restoreToOriginalLocation=copyFromMe.restoreToOriginalLocation;
		restoreToDifferentVm=copyFromMe.restoreToDifferentVm;
		vmHasBeenDeleted=copyFromMe.vmHasBeenDeleted;
		destination=copyFromMe.destination;
		newName=copyFromMe.newName;
		datastore=copyFromMe.datastore;
		originalDatastore=copyFromMe.originalDatastore;
		clientDestination=copyFromMe.clientDestination;
		restoreOptions=copyFromMe.restoreOptions;
		vmOverwrite=copyFromMe.vmOverwrite;
		imageRestoreOptions=copyFromMe.imageRestoreOptions;
		destinationHost=copyFromMe.destinationHost;
		stagingPool=copyFromMe.stagingPool;
		monitorTask=copyFromMe.monitorTask;
		// Only targets gets a new ArrayList, so adding or removing disks on the copy leaves the
		// source's list unchanged. The BrowseDisk elements themselves are still shared, and a null
		// list stays null.
		targets=copyFromMe.targets != null ? new ArrayList<BrowseDisk>(copyFromMe.targets) : null;
		errorMessage=copyFromMe.errorMessage;
	}
	public boolean isVmHasBeenDeleted() {
		return vmHasBeenDeleted;
	}

	public void setVmHasBeenDeleted(boolean vmHasBeenDeleted) {
		this.vmHasBeenDeleted = vmHasBeenDeleted;
	}

	public void setBackup (Backup aBackup)
	{
		backup=aBackup;
	}
	
	public void setDestination (VMBaseObject dest)
	{
		destination=dest;
	}
	
	public void setNewName (String name)
	{
		newName=name;
	}
	
	public void setRestoreConfig (boolean config)
	{
		restoreConfig=config;
	}
	
	public void setRestoreToOriginalLocation (boolean orig)
	{
		restoreToOriginalLocation=orig;
	}
	
	public void setErrorMessage(String msg)
	{
		errorMessage=msg;
	}
	
	public void setDatastore(VMDatastore aStore)
	{
		datastore=aStore;
	}
	
	public void setOriginalDatastore(VMDatastore oStore)
	{
		originalDatastore=oStore;
	}
	
	public void setClientDestination(String value) {
		clientDestination = value;
	}
	
	public void setRestoreOptions(RestoreOptions options) {
		restoreOptions = options;
	}
	
	/**
	 * Stores the caller's list itself, so later changes the caller makes to that list show up in
	 * this request.
	 */
	public void setTargets(List<BrowseDisk> value) {
		targets = value;
	}
	
	public boolean isMonitorTask() {
		return monitorTask;
	}

	public void setMonitorTask(boolean monitorTask) {
		this.monitorTask = monitorTask;
	}

	public boolean isRestoreConfig ()
	{
		return restoreConfig;
	}
	
	public boolean isRestoreToOriginalLocation()
	{
		return restoreToOriginalLocation;
	}
	
	public boolean isRestoreToDifferentVm() {
		return restoreToDifferentVm;
	}

	public void setRestoreToDifferentVm(boolean orig)
	{
		restoreToDifferentVm=orig;
	}
	
	public VMBaseObject getDestination()
	{
		return destination;
	}
	
	public String getNewName()
	{
		return newName;
	}
	
	public Backup getBackup()
	{
		return backup;
	}
	
	public String getErrorMessage()
	{
		return errorMessage;
	}
	
	public VMDatastore getDatastore()
	{
		return datastore;
	}
	
	public VMDatastore getOriginalDatastore()
	{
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
	public void setImageRestoreOptions(ImageRestoreOptions imageRestoreOptions) {
		this.imageRestoreOptions = imageRestoreOptions;
	}	
	public List<BrowseDisk> getTargets() {
		return targets;
	}

	public boolean isVmOverwrite() {
		return vmOverwrite;
	}
	public void setVmOverwrite(boolean vmOverwrite) {
		this.vmOverwrite = vmOverwrite;
	}

	public VMBaseObject getDestinationHost() {
		return destinationHost;
	}
	
	// This sets the destinationHost information about host to be selected for image restore options.
	public void setDestinationHost(VMBaseObject destinationHost) {
		this.destinationHost = destinationHost;
	}

	public String getStagingPool() {
		return stagingPool;
	}
	
	// This sets the stagingPool information about stagingPool to be selected for image restore options.
	public void setStagingPool(String stagingPool) {
		this.stagingPool = stagingPool;
	}

}
