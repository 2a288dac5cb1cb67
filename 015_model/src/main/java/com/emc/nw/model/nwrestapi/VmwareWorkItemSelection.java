/*
 * Groups a vCenter hostname with lists of VM uuids, VMDK work items and container morefs. Each is
 * bound from JSON by its field annotation, and unknown keys are ignored.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VmwareWorkItemSelection {

    @JsonProperty("vCenterHostname")
    private String vCenterHostname;

    @JsonProperty("vmUuids")
    private List<String> vmUuids;

    @JsonProperty("vmdks")
    private List<VMwareVmdkWorkItem> vmdks;

    @JsonProperty("containerMorefs")
    private List<String> containerMorefs;

    /**
     * None of the list getters here create a list, so each returns null when its key was absent
     * from the JSON or never set.
     */
    public List<String> getContainerMorefs() {
        return containerMorefs;
    }

    public void setContainerMorefs(List<String> containerMorefs) {
        this.containerMorefs = containerMorefs;
    }


    public String getvCenterHostname() {
        return vCenterHostname;
    }

    public void setvCenterHostname(String vCenterHostname) {
        this.vCenterHostname = vCenterHostname;
    }

    public List<String> getVmUuids() {
        return vmUuids;
    }

    public void setVmUuids(List<String> vmUuids) {
        this.vmUuids = vmUuids;
    }

    public List<VMwareVmdkWorkItem> getVmdks() {
        return vmdks;
    }

    public void setVmdks(List<VMwareVmdkWorkItem> vmdks) {
        this.vmdks = vmdks;
    }


}
