/*
 * Describes one VM for JSON: its datastore and host morefs, a moref path, its vCenter host name,
 * its own moref and name, and a list of disks, on top of the members LinkList supplies. Each field
 * binds to the JSON key of the same name.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class VmInformation extends LinkList {

    @JsonProperty("datastoreMoref")
    private String datastoreMoref;
    
    @JsonProperty("hostMoref")
    private String hostMoref;
    
    /**
     * Kept as a single String; this class neither splits nor validates it.
     */
    @JsonProperty("morefPath")
    private String morefPath;
    
    /**
     * The key vCenterHostname starts with a lower-case v, matched by the accessor names
     * getvCenterHostname and setvCenterHostname.
     */
    @JsonProperty("vCenterHostname")
    private String vCenterHostname;
    
    @JsonProperty("vmMoref")
    private String vmMoref;
    
    @JsonProperty("vmName")
    private String vmName;
    
    /**
     * Has no setter: JSON fills it through the annotated field, and code adds disks through the
     * list that getDisks returns.
     */
    @JsonProperty("disks")
    protected List<VmDisk> disks;
    
    /**
     * 
     * @return
     *     The datastoreMoref
     */
    public String getDatastoreMoref() {
        return datastoreMoref;
    }

    /**
     * 
     * @param datastoreMoref
     *     The datastoreMoref
     */
    public void setDatastoreMoref(String datastoreMoref) {
        this.datastoreMoref = datastoreMoref;
    }
    
    /**
     * 
     * @return
     *     The hostMoref
     */
    public String getHostMoref() {
        return hostMoref;
    }

    /**
     * 
     * @param hostMoref
     *     The hostMoref
     */
    public void setHostMoref(String hostMoref) {
        this.hostMoref = hostMoref;
    }

    public String getMorefPath() {
        return morefPath;
    }

    public void setMorefPath(String morefPath) {
        this.morefPath = morefPath;
    }
    
    /**
     * 
     * @return
     *     The vCenterHostname
     */
    public String getvCenterHostname() {
        return vCenterHostname;
    }

    /**
     * 
     * @param vCenterHostname
     *     The vCenterHostname
     */
    public void setvCenterHostname(String vCenterHostname) {
        this.vCenterHostname = vCenterHostname;
    }
    
    /**
     * 
     * @return
     *     The vmMoref
     */
    public String getVmMoref() {
        return vmMoref;
    }

    /**
     * 
     * @param vmMoref
     *     The vmMoref
     */
    public void setVmMoref(String vmMoref) {
        this.vmMoref = vmMoref;
    }
    
    /**
     * 
     * @return
     *     The vmName
     */
    public String getVmName() {
        return vmName;
    }

    /**
     * 
     * @param vmName
     *     The vmName
     */
    public void setVmName(String vmName) {
        this.vmName = vmName;
    }

    /**
     * Creates an empty ArrayList when the field is null, so it never returns null. The returned
     * list is the stored one, so changes to it change this object: on a fresh object,
     * getDisks().add(d) leaves one disk in the field.
     */
    public List<VmDisk> getDisks() {
            if (disks == null) {
                disks = new ArrayList<VmDisk>();
            }
            return disks;
        }

}
