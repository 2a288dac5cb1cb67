/*
 * Request body for recovering a whole VM, as in the sample: the target vCenter and VM, the recover
 * mode, placement morefs for datacenter, host, cluster or compute resource, datastore and resource
 * pool, per-disk targets, a job name, a staging pool and power and NIC flags. Jackson fills fields
 * by their annotations and skips unknown properties. The disk list is created lazily on read, so
 * callers can add disks without a null check.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.List;

/*
{
  "vCenterHostname": "192.168.5.1",
  "recoverMode": "Restore",
  "vmMoref": "vm-278",
  "vmName": "vm-name",
  "disks": [
    {
      "datastoreMoref": "string",
      "key": "string",
      "name": "disk name"
    }
  ],
  "jobName": "Restore VM-1 Job",
  "powerOn": false,
  "reconnectNic": false,
  "computeResourceMoref": "string",
  "datastoreMoref": "string",
  "datacenterMoref": "datacenter-2",
  "hostMoref": "host-10",
  "resourcePoolMoref": "resgroup-1"
}
*/

@JsonIgnoreProperties(ignoreUnknown = true)
public class VMwareVmOpRecover {

    /**
     * Jackson uses this constructor before it sets fields.
     */
    public VMwareVmOpRecover() {
    }

    /**
     * The placement morefs are independent optional strings; none of them is checked or defaulted
     * here, so unset ones stay null.
     */
    @JsonProperty("computeResourceMoref")
    private String computeResourceMoref;

    @JsonProperty("clusterComputeResourceMoref")
    private String clusterComputeResourceMoref;

    @JsonProperty("datacenterMoref")
    private String datacenterMoref;

    @JsonProperty("datastoreMoref")
    private String datastoreMoref;

    /**
     * Protected, unlike the other fields, so subclasses can reach it; read it through getDisks to
     * get the lazy empty list.
     */
    @JsonProperty("disks")
    protected List<VMwareVmdkRecoverInfo> disks;

    @JsonProperty("hostMoref")
    private String hostMoref;

    @JsonProperty("resourcePoolMoref")
    private String resourcePoolMoref;

    @JsonProperty("jobName")
    private String jobName;

    /**
     * Primitive flags: a missing powerOn or reconnectNic reads as false.
     */
    @JsonProperty("powerOn")
    private boolean powerOn;

    @JsonProperty("reconnectNic")
    private boolean reconnectNic;

    @JsonProperty("recoverMode")
    @XmlElement(required = true)
    private RecoverMode recoverMode;

    /**
     * The explicit name keeps the JSON key vCenterHostname, even though the accessors are named
     * getvCenterHostname and setvCenterHostname.
     */
    @JsonProperty("vCenterHostname")
    private String vCenterHostname;

    @JsonProperty("vmName")
    private String vmName;

    @JsonProperty("vmMoref")
    private String vmMoref;

    /**
     * Optional; stays null when the JSON has no stagingPool.
     */
    @JsonProperty("stagingPool")
    private String stagingPool;

    public String getComputeResourceMoref() {
        return this.computeResourceMoref;
    }

    public void setComputeResourceMoref(String computeResourceMoref) {
        this.computeResourceMoref = computeResourceMoref;
    }

    public String getClusterComputeResourceMoref() {
        return this.clusterComputeResourceMoref;
    }

    public void setClusterComputeResourceMoref(String clusterComputeResourceMoref) {
        this.clusterComputeResourceMoref = clusterComputeResourceMoref;
    }

    public String getDatacenterMoref() {
        return this.datacenterMoref;
    }

    public void setDatacenterMoref(String datacenterMoref) {
        this.datacenterMoref = datacenterMoref;
    }

    public String getDatastoreMoref() {
        return this.datastoreMoref;
    }

    public void setDatastoreMoref(String datastoreMoref) {
        this.datastoreMoref = datastoreMoref;
    }

    /**
     * Never returns null: a null list, whether never set or set to null through setDisks, is
     * replaced by an empty ArrayList that is kept, so adding to the result changes this request.
     */
    public List<VMwareVmdkRecoverInfo> getDisks() {

        if (disks == null) {
            disks = new ArrayList<VMwareVmdkRecoverInfo>();
        }
        return this.disks;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here.
     */
    public void setDisks(List<VMwareVmdkRecoverInfo> disks) {
        this.disks = disks;
    }

    public String getHostMoref() {
        return this.hostMoref;
    }

    public void setHostMoref(String hostMoref) {
        this.hostMoref = hostMoref;
    }

    public String getResourcePoolMoref() {
        return this.resourcePoolMoref;
    }

    public void setResourcePoolMoref(String resourcePoolMoref) {
        this.resourcePoolMoref = resourcePoolMoref;
    }

    public String getJobName() {
        return this.jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public boolean isPowerOn() {
        return this.powerOn;
    }

    public void setPowerOn(boolean powerOn) {
        this.powerOn = powerOn;
    }

    /**
     * Returns the same field as isReconnectNic, so the two accessors always agree.
     */
    public boolean reconnectNic() {
        return this.reconnectNic;
    }

    public void setReconnectNic(boolean reconnectNic) {
        this.reconnectNic = reconnectNic;
    }

    public RecoverMode getRecoverMode() {
        return this.recoverMode;
    }

    public void setRecoverMode(RecoverMode recoverMode) {
        this.recoverMode = recoverMode;
    }

    public String getvCenterHostname() {
        return this.vCenterHostname;
    }

    public void setvCenterHostname(String vCenterHostname) {
        this.vCenterHostname = vCenterHostname;
    }

    public String getVmName() {
        return this.vmName;
    }

    public void setVmName(String vmName) {
        this.vmName = vmName;
    }

    public String getVmMoref() {
        return this.vmMoref;
    }

    public void setVmMoref(String vmMoref) {
        this.vmMoref = vmMoref;
    }

    public boolean isReconnectNic() {
        return this.reconnectNic;
    }

    public String getStagingPool() {
        return stagingPool;
    }

    public void setStagingPool(String stagingPool) {
        this.stagingPool = stagingPool;
    }
}
