package com.emc.nw.model.restore;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@JsonIgnoreProperties(ignoreUnknown = true)
public class RestoreConfiguration {

	private String backupId;
	private String cloneId;
	private int debug;
	private boolean deleteExistingDisks;
	private List<RestoreDiskConfiguration> disks;
	private boolean powerOn;
	private String proxy;
	private boolean reconnectNic;
	private String restoreType;
	private boolean restoreConfiguration;
	private String sourceBackupVmUuid;
	private String stagingPool;
	private String vcenter;
	private String vmName;
	private String vmFolder;
	private String hostMoref;
	private String resourcePoolMoref;
	private String datacenterMoref;
	private String configDatastoreId;
	private String computeResourceMoref;
	private String clusterComputeResourceMoref;
	private String vmMoref;
	private RestoreEmergencyCleanupOptions emergencyCleanupOptions;
	private RestoreFlrOptions restoreFlrOptions;
	private boolean vbaBackup;

	/**
	 * @return the backupId
	 */
	public String getBackupId() {
		return backupId;
	}

	/**
	 * @param backupId
	 *            the backupId to set
	 */
	public void setBackupId(String backupId) {
		this.backupId = backupId;
	}

	/**
	 * @return the cloneId
	 */
	public String getCloneId() {
		return cloneId;
	}

	/**
	 * @param cloneId
	 *            the cloneId to set
	 */
	public void setCloneId(String cloneId) {
		this.cloneId = cloneId;
	}

	/**
	 * @return the debug
	 */
	public int getDebug() {
		return debug;
	}

	/**
	 * @param debug
	 *            the debug to set
	 */
	public void setDebug(int debug) {
		this.debug = debug;
	}

	/**
	 * @return the deleteExistingDisks
	 */
	public boolean isDeleteExistingDisks() {
		return deleteExistingDisks;
	}

	/**
	 * @param deleteExistingDisks
	 *            the deleteExistingDisks to set
	 */
	public void setDeleteExistingDisks(boolean deleteExistingDisks) {
		this.deleteExistingDisks = deleteExistingDisks;
	}

	/**
	 * @return the disks
	 */
	public List<RestoreDiskConfiguration> getDisks() {
		return disks;
	}

	/**
	 * @param disks
	 *            the disks to set
	 */
	public void setDisks(List<RestoreDiskConfiguration> disks) {
		this.disks = disks;
	}

	/**
	 * @return the powerOn
	 */
	public boolean isPowerOn() {
		return powerOn;
	}

	/**
	 * @param powerOn
	 *            the powerOn to set
	 */
	public void setPowerOn(boolean powerOn) {
		this.powerOn = powerOn;
	}

	/**
	 * @return the proxy
	 */
	public String getProxy() {
		return proxy;
	}

	/**
	 * @param proxy
	 *            the proxy to set
	 */
	public void setProxy(String proxy) {
		this.proxy = proxy;
	}

	/**
	 * @return the reconnectNic
	 */
	public boolean isReconnectNic() {
		return reconnectNic;
	}

	/**
	 * @param reconnectNic
	 *            the reconnectNic to set
	 */
	public void setReconnectNic(boolean reconnectNic) {
		this.reconnectNic = reconnectNic;
	}

	/**
	 * @return the restoreType
	 */
	public String getRestoreType() {
		return restoreType;
	}

	/**
	 * @param restoreType
	 *            the restoreType to set
	 */
	public void setRestoreType(String restoreType) {
		this.restoreType = restoreType;
	}

	/**
	 * @return the restoreConfiguration
	 */
	public boolean isRestoreConfiguration() {
		return restoreConfiguration;
	}

	/**
	 * @param restoreConfiguration
	 *            the restoreConfiguration to set
	 */
	public void setRestoreConfiguration(boolean restoreConfiguration) {
		this.restoreConfiguration = restoreConfiguration;
	}

	/**
	 * @return the sourceBackupVmUuid
	 */
	public String getSourceBackupVmUuid() {
		return sourceBackupVmUuid;
	}

	/**
	 * @param sourceBackupVmUuid
	 *            the sourceBackupVmUuid to set
	 */
	public void setSourceBackupVmUuid(String sourceBackupVmUuid) {
		this.sourceBackupVmUuid = sourceBackupVmUuid;
	}

	/**
	 * @return the stagingPool
	 */
	public String getStagingPool() {
		return stagingPool;
	}

	/**
	 * @param stagingPool
	 *            the stagingPool to set
	 */
	public void setStagingPool(String stagingPool) {
		this.stagingPool = stagingPool;
	}

	/**
	 * @return the vcenter
	 */
	public String getVcenter() {
		return vcenter;
	}

	/**
	 * @param vcenter
	 *            the vcenter to set
	 */
	public void setVcenter(String vcenter) {
		this.vcenter = vcenter;
	}

	/**
	 * @return the vmName
	 */
	public String getVmName() {
		return vmName;
	}

	/**
	 * @param vmName
	 *            the vmName to set
	 */
	public void setVmName(String vmName) {
		this.vmName = vmName;
	}

	/**
	 * @return the vmFolder
	 */
	public String getVmFolder() {
		return vmFolder;
	}

	/**
	 * @param vmfolder
	 *            the vmFolder to set
	 */
	public void setVmFolder(String vmfolder) {
		this.vmFolder = vmfolder;
	}

	/**
	 * @return the hostMoref
	 */
	public String getHostMoref() {
		return hostMoref;
	}

	/**
	 * @param hostMoref
	 *            the hostMoref to set
	 */
	public void setHostMoref(String hostMoref) {
		this.hostMoref = hostMoref;
	}

	/**
	 * @return the resourcePoolMoref
	 */
	public String getResourcePoolMoref() {
		return resourcePoolMoref;
	}

	/**
	 * @param resourcePoolMoref
	 *            the resourcePoolMoref to set
	 */
	public void setResourcePoolMoref(String resourcePoolMoref) {
		this.resourcePoolMoref = resourcePoolMoref;
	}

	/**
	 * @return the datacenterMoref
	 */
	public String getDatacenterMoref() {
		return datacenterMoref;
	}

	/**
	 * @param datacenterMoref
	 *            the datacenterMoref to set
	 */
	public void setDatacenterMoref(String datacenterMoref) {
		this.datacenterMoref = datacenterMoref;
	}

	/**
	 * @return the configDatastoreId
	 */
	public String getConfigDatastoreId() {
		return configDatastoreId;
	}

	/**
	 * @param configDatastoreId
	 *            the configDatastoreId to set
	 */
	public void setConfigDatastoreId(String configDatastoreId) {
		this.configDatastoreId = configDatastoreId;
	}

	/**
	 * @return the computeResourceMoref
	 */
	public String getComputeResourceMoref() {
		return computeResourceMoref;
	}

	/**
	 * @param computeResourceMoref
	 *            the computeResourceMoref to set
	 */
	public void setComputeResourceMoref(String computeResourceMoref) {
		this.computeResourceMoref = computeResourceMoref;
	}

	/**
	 * @return the clusterComputeResourceMoref
	 */
	public String getClusterComputeResourceMoref() {
		return clusterComputeResourceMoref;
	}

	/**
	 * @param clusterComputeResourceMoref
	 *            the clusterComputeResourceMoref to set
	 */
	public void setClusterComputeResourceMoref(String clusterComputeResourceMoref) {
		this.clusterComputeResourceMoref = clusterComputeResourceMoref;
	}

	/**
	 * @return the vmMoref
	 */
	public String getVmMoref() {
		return vmMoref;
	}

	/**
	 * @param vmMoref
	 *            the vmMoref to set
	 */
	public void setVmMoref(String vmMoref) {
		this.vmMoref = vmMoref;
	}

	/**
	 * @return the emergencyCleanupOptions
	 */
	public RestoreEmergencyCleanupOptions getEmergencyCleanupOptions() {
		return emergencyCleanupOptions;
	}

	/**
	 * @param emergencyCleanupOptions
	 *            the emergencyCleanupOptions to set
	 */
	public void setEmergencyCleanupOptions(RestoreEmergencyCleanupOptions emergencyCleanupOptions) {
		this.emergencyCleanupOptions = emergencyCleanupOptions;
	}

	/**
	 * @return the restoreFlrOptions
	 */
	public RestoreFlrOptions getRestoreFlrOptions() {
		return restoreFlrOptions;
	}

	/**
	 * @param restoreFlrOptions
	 *            the restoreFlrOptions to set
	 */
	public void setRestoreFlrOptions(RestoreFlrOptions restoreFlrOptions) {
		this.restoreFlrOptions = restoreFlrOptions;
	}

	/**
	 * @return the vbaBackup
	 */
	public boolean isVbaBackup() {
		return vbaBackup;
	}

	/**
	 * @param vbaBackup the vbaBackup to set
	 */
	public void setVbaBackup(boolean vbaBackup) {
		this.vbaBackup = vbaBackup;
	}
}
