/*
 * Selects work items within one vCenter by three lists, namely VM UUIDs, individual disks and
 * container morefs, read from JSON through the annotated fields with unknown keys skipped.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VmwareWorkItemSelection {

    @JsonProperty("vCenterHostname")
    private String vCenterHostname;

    @JsonProperty("vmUuids")
    private List<String> vmUuids;

    @JsonProperty("vmdks")
    private List<VMwareVmdkWorkItem> vmdks;

    /**
     * The three lists have getters only. Each getter swaps a null field for an empty ArrayList and
     * returns the stored list, so callers build a selection by adding to what the getter returns:
     * on a fresh object, getVmUuids().add(u) leaves a one-element list.
     */
    @JsonProperty("containerMorefs")
    private List<String> containerMorefs;
    
    /**
     *
     * @return
     * 	    The ContainerMorefs
     */
    public List<String> getContainerMorefs() {
    	if (containerMorefs == null) {
    		containerMorefs = new ArrayList<String>();
    	}
    	return containerMorefs;
    }

    /**
     *
     * @return
     * 		The vCenterHostname
     */
    public String getvCenterHostname() {
        return vCenterHostname;
    }

    public void setvCenterHostname(String vCenterHostname) {
        this.vCenterHostname = vCenterHostname;
    }

    public List<String> getVmUuids() {
        if (vmUuids == null) {
            vmUuids = new ArrayList<>();
        }
        return this.vmUuids;
    }
    
    public List<VMwareVmdkWorkItem> getVmdks() {
        if (vmdks == null) {
            vmdks = new ArrayList<>();
        }
        return this.vmdks;
    }

    public void setContainerMorefs(List<String> containerMorefs) {
        this.containerMorefs = containerMorefs;
    }

    public void setVmUuids(List<String> vmUuids) {
        this.vmUuids = vmUuids;
    }

    public void setVmdks(List<VMwareVmdkWorkItem> vmdks) {
        this.vmdks = vmdks;
    }
}
