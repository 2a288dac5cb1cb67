/*
 * Describes where one virtual machine sits as managed object reference strings for its datastore,
 * host and VM, along with its vCenter hostname, name and disk list. Each of these is bound from
 * JSON by a field annotation. It extends LinkList, so link data comes from there. Disks have only
 * a getter, which creates the list on first use.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Information about a single VM: its location in vCenter and its disks.
 */
public class VmInformation extends LinkList {

    @JsonProperty("datastoreMoref")
    private String datastoreMoref;

    @JsonProperty("hostMoref")
    private String hostMoref;

    @JsonProperty("morefPath")
    private String morefPath;

    @JsonProperty("vCenterHostname")
    private String vCenterHostname;

    @JsonProperty("vmMoref")
    private String vmMoref;

    @JsonProperty("vmName")
    private String vmName;

    /**
     * No setter exists, so JSON binding writes this field directly through its annotation, and
     * callers add entries through getDisks.
     */
    @JsonProperty("disks")
    protected List<VmDisk> disks;

    public String getDatastoreMoref() {
        return datastoreMoref;
    }

    public void setDatastoreMoref(String datastoreMoref) {
        this.datastoreMoref = datastoreMoref;
    }

    public String getHostMoref() {
        return hostMoref;
    }

    public void setHostMoref(String hostMoref) {
        this.hostMoref = hostMoref;
    }

    public String getMorefPath() {
        return morefPath;
    }

    public void setMorefPath(String morefPath) {
        this.morefPath = morefPath;
    }

    public String getvCenterHostname() {
        return vCenterHostname;
    }

    public void setvCenterHostname(String vCenterHostname) {
        this.vCenterHostname = vCenterHostname;
    }

    public String getVmMoref() {
        return vmMoref;
    }

    public void setVmMoref(String vmMoref) {
        this.vmMoref = vmMoref;
    }

    public String getVmName() {
        return vmName;
    }

    public void setVmName(String vmName) {
        this.vmName = vmName;
    }

    public List<VmDisk> getDisks() {
        // Creates an empty ArrayList on first call, so callers never get null and additions stay
        // on this object.
        if (disks == null) {
            disks = new ArrayList<VmDisk>();
        }
        return disks;
    }
}
