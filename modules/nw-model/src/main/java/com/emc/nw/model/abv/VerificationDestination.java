/*
 * Describes where a verification restore goes: a path, datastore, data center, ESX host, folder,
 * resource pool, vcCid and an optional target object, plus a list of VMDatastore entries. The list
 * is created lazily by its getter. reset returns the object to a blank state in which the strings
 * are empty rather than null.
 */
package com.emc.nw.model.abv;

import com.emc.nw.model.VMBaseObject;
import com.emc.nw.model.VMDatastore;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
public class VerificationDestination {

	private String restorePath;
	private String datastore;
	private String datacenter;
	private VMBaseObject target;
	private String esxHost;
	private String folder;
	private String folderPath;
	private String resourcePool;
	private String vcCid;
	
	private List<VMDatastore> vmDatastores; 

	public String getRestorePath() {
		return restorePath;
	}

	public void setRestorePath(String restorePath) {
		this.restorePath = restorePath;
	}

	public String getDatastore() {
		return datastore;
	}

	public void setDatastore(String datastore) {
		this.datastore = datastore;
	}

	public String getDatacenter() {
		return datacenter;
	}

	public void setDatacenter(String datacenter) {
		this.datacenter = datacenter;
	}

	public VMBaseObject getTarget() {
		return target;
	}

	public void setTarget(VMBaseObject target) {
		this.target = target;
	}

	public String getEsxHost() {
		return esxHost;
	}

	public void setEsxHost(String esxHost) {
		this.esxHost = esxHost;
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public String getFolderPath() {
		return folderPath;
	}

	public void setFolderPath(String folderPath) {
		this.folderPath = folderPath;
	}

	public String getResourcePool() {
		return resourcePool;
	}

	public void setResourcePool(String resourcePool) {
		this.resourcePool = resourcePool;
	}
	
	public String getVcCid() {
		return vcCid;
	}

	public void setVcCid(String vcCid) {
		this.vcCid = vcCid;
	}
	
	public List<VMDatastore> getVmDatastores() {
		// Creates and keeps an empty list on the first call, so the getter never returns null and
		// items added to the returned list stay in the object, even after setVmDatastores(null) or
		// reset.
		if(vmDatastores == null) {
			vmDatastores = new ArrayList<VMDatastore>();
		}
		return vmDatastores;
	}

	public void setVmDatastores(List<VMDatastore> vmDatastores) {
		this.vmDatastores = vmDatastores;
	}

	/**
	 * Sets the string fields to empty rather than null, unlike a fresh instance, and drops target
	 * and the datastore list; the next getVmDatastores call then starts a new empty list.
	 */
	public void reset() {
		this.restorePath = "";
		this.datastore = "";
		this.datacenter = "";
		this.target = null;
		this.esxHost = "";
		this.folder = "";
		this.folderPath = "";
		this.resourcePool = "";
		this.vcCid = "";
		this.vmDatastores = null;		
	}

	@Override
	public String toString() {
		// Reads vmDatastores directly rather than through the getter, so it prints null when the
		// list was never requested and does not create one.
		return "VerificationDestination [restorePath=" + restorePath + ", datastore=" + datastore + ", datacenter=" + datacenter
				+ ", target={ " + target + " }, esxHost=" + esxHost + ", folder=" + folder + ", folderPath=" + folderPath + ", resourcePool="
				+ resourcePool + ", vcCid=" + vcCid + ", vmDatastores=" + vmDatastores + "]";
	}
	
}
