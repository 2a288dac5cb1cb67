package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Used for the VMware WebClient recover options.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VMwareVmOpRecover {
    /**
     * The moref of the vCenter compute resource. eg "domain-c16"
     */
    @JsonProperty("computeResourceMoref")
    private String computeResourceMoref;
    /**
     * The moref of the vCenter cluster. eg "domain-c16"
     */
    @JsonProperty("clusterComputeResourceMoref")
    private String clusterComputeResourceMoref;
    /**
    * The moref of the vCenter data center. eg "datacenter-2"
     */
    @JsonProperty("datacenterMoref")
    private String datacenterMoref;
    /**
     * The moref of the vCenter datastore. eg "datastore-135"
     */
    @JsonProperty("datastoreMoref")
    private String datastoreMoref;
    /**
     * The configuration to override one or more of the VMDK recover destinations.
     */
    @JsonProperty("disks")
    protected List<VMwareVmdkRecoverInfo> disks;
    /**
     * The moref of the vCenter host.
     */
    @JsonProperty("hostMoref")
    private String hostMoref;
    /**
     * The moref of the vCenter resource pool.
     */
    @JsonProperty("resourcePoolMoref")
    private String resourcePoolMoref;
    /**
     * The user specified name of the job.
     */
    @JsonProperty("jobName")
    private String jobName;
    /**
     * The flag indicates whether power on the virtual machine.
     */
    @JsonProperty("powerOn")
    private Boolean powerOn;
    /**
     * The flag indicates whether keep the network interface card connected.
     */
    @JsonProperty("reconnectNic")
    private Boolean reconnectNic;
    /**
     * The mode for the virtual machine recovery. eg "VCENTER"
     */
    @JsonProperty("recoverMode")
    @XmlElement(required = true)
    private RecoverMode recoverMode;
    /**
     * The hostname of the vCenter that the backup will be recovered to.
     */
    @JsonProperty("vCenterHostname")
    private String vCenterHostname;
    /**
     * The logical name of the virtual machine that will be used on the vCenter. This must be unique within the 'recoverhost'.
     */
    @JsonProperty("vmName")
    private String vmName;
    /**
     * The moref of the VM in the vCenter inventory. eg, "vm-17335". (Blank means to create a new VM)
     */
    @JsonProperty("vmMoref")
    private String vmMoref;
    /**
     * The moref of the vCenter folder. eg "group-v17"
     * If null (or blank) then it will be determine by the vProxy (for the virtual machine being recovered).
     * The vProxy will be located in the default host for the vProxy.
     */
    @JsonProperty("vmFolderMoref")
    private String vmFolderMoref;
    /**
     * The 'vProxy' host which will be used as the NMM client and pseudo-vProxy.
     */
    @JsonProperty("vProxyHostname")
    private String vProxyHostname;
    /**
     * The staging area for the recovered VMs. eg "recoverpool"
     */
    @JsonProperty("stagingPool")
    private String stagingPool;
    /**
     * If true then NMM will delete any existing VMDK files, and if an existing .vmx has this VM’s name but refers to a different datastore then this will be deleted.
     * Hence a recovered VM (with this name) will always be identifiable from a .vmx file which resides in the same datastore as the newly created virtual machine.
     */
    @JsonProperty("deleteExistingBackingFile")
    private Boolean deleteExistingBackingFile;
    /**
     * If true then reconfigure the virtual machine to use the existing configurations. False if not revert to previous network configuration.
     */
    @JsonProperty("revertConfiguration")
    private Boolean revertConfiguration;
    /**
     * To set the debug level of the OS job created on the vProxy.
     * The NMM does not pass the runtime of this debug-level parameter to the vProxy for debug.
     * The debug-level parameter should be set on NMM proxy recover.
     */
    @JsonProperty("debugLevel")
    private Integer debugLevel;
    /**
     * File Level Recovery options 
     */
    @JsonProperty("vmwareVmFlrOptions")
    private VMwareVmFlrOptions vmwareVmFlrOptions;
    /**
     * The 'vProxy' cleanup options in case of an emergency recovery.
     */
    @JsonProperty("vmEmergencyRecoverCleanupOptions")
    private VMwareVmEmergencyRecoverCleanupOptions vmEmergencyRecoverCleanupOptions;
    /**
    * The jobId for a previous mount operation.
    * Only specified if really wanting to use a previously mounted session (statefull). 
    */
  @JsonProperty("mountJobId")
  private String mountJobId;

    public VMwareVmOpRecover() {
    }

	public String getComputeResourceMoref() {
		return computeResourceMoref;
	}
	public void setComputeResourceMoref(String computeResourceMoref) {
		this.computeResourceMoref = computeResourceMoref;
	}

	public String getClusterComputeResourceMoref() {
		return clusterComputeResourceMoref;
	}
	public void setClusterComputeResourceMoref(String clusterComputeResourceMoref) {
		this.clusterComputeResourceMoref = clusterComputeResourceMoref;
	}

	public String getDatacenterMoref() {
		return datacenterMoref;
	}
	public void setDatacenterMoref(String datacenterMoref) {
		this.datacenterMoref = datacenterMoref;
	}
	
	public String getDatastoreMoref() {
		return datastoreMoref;
	}
	public void setDatastoreMoref (String datastoreMoref) {
		this.datastoreMoref = datastoreMoref;
	}
	
    public List<VMwareVmdkRecoverInfo> getDisks() {
        if (disks == null) {
            disks = new ArrayList<VMwareVmdkRecoverInfo>();
        }
        return this.disks;
    }
	public void setDisks(List<VMwareVmdkRecoverInfo> disks) {
	    this.disks = disks;
	}
	
	public String getHostMoref() {
		return hostMoref;
	}
	public void setHostMoref(String hostMoref) {
		this.hostMoref = hostMoref;
	}
	
	public String getResourcePoolMoref() {
		return resourcePoolMoref;
	}
	public void setResourcePoolMoref(String resourcePoolMoref) {
		this.resourcePoolMoref = resourcePoolMoref;
	}
	
	public String getJobName() {
		return jobName;
	}
	public void setJobName(String jobName) {
		this.jobName = jobName;
	}
	
	public Boolean getPowerOn() {
		return powerOn;
	}
	public void setPowerOn(Boolean powerOn) {
		this.powerOn = powerOn;
	}
	
	public Boolean getReconnectNic() {
		return reconnectNic;
	}
	public void setReconnectNic(Boolean reconnectNic) {
		this.reconnectNic = reconnectNic;
	}
	
    public RecoverMode getRecoverMode() {
        return recoverMode;
    }
    public void setRecoverMode(RecoverMode value) {
        this.recoverMode = value;
    }

	public String getvCenterHostname() {
		return vCenterHostname;
	}
	public void setvCenterHostname(String vCenterHostname) {
		this.vCenterHostname = vCenterHostname;
	}
	
	public String getVmName() {
		return vmName;
	}
	public void setVmName(String vmName) {
		this.vmName = vmName;
	}
	
	public String getVmMoref() {
		return vmMoref;
	}
	public void setVmMoref(String vmMoref) {
		this.vmMoref = vmMoref;
	}
	
	public String getVmFolderMoref() {
		return vmFolderMoref;
	}
	public void setVmFolderMoref(String vmFolderMoref) {
		this.vmFolderMoref = vmFolderMoref;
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
	
	public Boolean getDeleteExistingBackingFile() {
		return deleteExistingBackingFile;
	}
	public void setDeleteExistingBackingFile(Boolean deleteExistingBackingFile) {
		this.deleteExistingBackingFile = deleteExistingBackingFile;
	}
	
	public Boolean getRevertConfiguration() {
		return revertConfiguration;
	}
	public void setRevertConfiguration(Boolean revertConfiguration) {
		this.revertConfiguration = revertConfiguration;
	}
	
	public Integer getDebugLevel() {
		return debugLevel;
	}
	public void setDebugLevel(Integer debugLevel) {
		this.debugLevel = debugLevel;
	}
	
	public VMwareVmFlrOptions getVmwareVmFlrOptions() {
		return vmwareVmFlrOptions;
	}
	
	public void setVmwareVmFlrOptions(VMwareVmFlrOptions vmwareVmFlrOptions) {
		this.vmwareVmFlrOptions = vmwareVmFlrOptions;
	}
	public String getMountJobId() {
		return mountJobId;
	}
	public void setMountJobId(String mountJobId) {
		this.mountJobId = mountJobId;
	}
	public VMwareVmEmergencyRecoverCleanupOptions getVmEmergencyRecoverCleanupOptions() {
		return vmEmergencyRecoverCleanupOptions;
	}
	
	public void setVmEmergencyRecoverCleanupOptions(
			VMwareVmEmergencyRecoverCleanupOptions vmEmergencyRecoverCleanupOptions) {
		this.vmEmergencyRecoverCleanupOptions = vmEmergencyRecoverCleanupOptions;
	}
}
