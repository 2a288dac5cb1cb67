/*
 * Turns restore requests into the REST payloads that the restore adapter sends, and starts the
 * resulting jobs. startRestore builds one VMware recover object from a RestoreConfiguration:
 * shared settings first, then the settings of the single mode chosen by the restore type string.
 * startRecover builds a file system recover for one backup instance, either whole by backup and
 * instance ID or item by item at a save time. It resolves client names to resource IDs through the
 * injected client service. Both methods return the job URI from the adapter and rethrow
 * McuiException as RestException with its message and code.
 */
package com.selnenia.emc.nw.business;

import com.selnenia.emc.nw.model.RestException;
import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.impl.RestoreApi;
import com.emc.nw.model.BackupInstance;
import com.emc.nw.model.Client;
import com.emc.nw.model.Recover;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.RecoverBackupInstanceId;
import com.emc.nw.model.nwrestapi.RecoverMode;
import com.emc.nw.model.nwrestapi.TimeStampBasedGranularRecover;
import com.emc.nw.model.nwrestapi.VMwareVmEmergencyRecoverCleanupOptions;
import com.emc.nw.model.nwrestapi.VMwareVmFlrOptions;
import com.emc.nw.model.nwrestapi.VMwareVmOpRecover;
import com.emc.nw.model.nwrestapi.VMwareVmdkRecoverInfo;
import com.emc.nw.model.restore.RestoreConfiguration;
import com.emc.nw.model.restore.RestoreDiskConfiguration;
import com.emc.nw.model.restore.RestoreEmergencyCleanupOptions;
import com.emc.nw.model.restore.RestoreFlrOptions;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("NwRestoreBusiness")
public class NwRestoreBusiness {
	/**
	 * Created directly per instance; both public methods send their payloads through it.
	 */
	private final RestoreApi restoreAdapter = new RestoreApi();
	/**
	 * Injected by Spring; startRecover uses it to turn source and destination client names into
	 * resource IDs.
	 */
	@Autowired
	NwClientBusiness nwClientBusiness;


	/**
	 * Copies only the placement references that are set and leaves the others untouched. A cluster
	 * reference takes priority over a plain compute resource reference: when both are set, only
	 * the cluster reference is sent.
	 */
	private void addPathMorefIds(VMwareVmOpRecover vmwareVmOpRecover, RestoreConfiguration config) {
		if (config.getResourcePoolMoref()!=null){
			vmwareVmOpRecover.setResourcePoolMoref(config.getResourcePoolMoref());
		}
		if (config.getHostMoref()!=null) {
			vmwareVmOpRecover.setHostMoref(config.getHostMoref());
		}
		if (config.getDatacenterMoref()!=null) {
			vmwareVmOpRecover.setDatacenterMoref(config.getDatacenterMoref());
		}
		if (config.getClusterComputeResourceMoref()!=null){
			vmwareVmOpRecover.setClusterComputeResourceMoref(config.getClusterComputeResourceMoref());
		} else if (config.getComputeResourceMoref()!=null){
			vmwareVmOpRecover.setComputeResourceMoref(config.getComputeResourceMoref());
		}
	}

	/**
	 * New-VM mode sets the name, vCenter, folder, config datastore and per-disk placement, then
	 * adds the placement references.
	 */
	private void addNewParameters(VMwareVmOpRecover vmwareVmOpRecover, RestoreConfiguration config) {
		vmwareVmOpRecover.setRecoverMode(RecoverMode.New);
		vmwareVmOpRecover.setVmName(config.getVmName());
		vmwareVmOpRecover.setvCenterHostname(config.getVcenter());
		vmwareVmOpRecover.setVmFolderMoref(config.getVmFolder());
		vmwareVmOpRecover.setDatastoreMoref(config.getConfigDatastoreId());
		vmwareVmOpRecover.setDisks(generateVmDiskRestObject(config.getDisks()));
		addPathMorefIds(vmwareVmOpRecover, config);

	}

	/**
	 * Instant mode sends no disks and no datastore, only the name, the vCenter and the placement
	 * references.
	 */
	private void addInstantParameters(VMwareVmOpRecover vmwareVmOpRecover, RestoreConfiguration config) {
		vmwareVmOpRecover.setRecoverMode(RecoverMode.Instant);
		vmwareVmOpRecover.setVmName(config.getVmName());
		vmwareVmOpRecover.setvCenterHostname(config.getVcenter());
		addPathMorefIds(vmwareVmOpRecover, config);
	}

	/**
	 * Disk mode names the existing VM by its reference and sends its disk list, with no placement
	 * references.
	 */
	private void addVMDKParameters(VMwareVmOpRecover vmwareVmOpRecover, RestoreConfiguration config) {
		vmwareVmOpRecover.setRecoverMode(RecoverMode.Disk);
		vmwareVmOpRecover.setVmName(config.getVmName());
		vmwareVmOpRecover.setvCenterHostname(config.getVcenter());
		vmwareVmOpRecover.setVmMoref(config.getVmMoref());
		vmwareVmOpRecover.setDisks(generateVmDiskRestObject(config.getDisks()));
	}

	/**
	 * Revert mode sets neither a VM name nor a vCenter; the two configuration flags map to
	 * deleting existing backing files and reverting the VM configuration.
	 */
	private void addRevertParameters(VMwareVmOpRecover vmwareVmOpRecover, RestoreConfiguration config) {
		vmwareVmOpRecover.setRecoverMode(RecoverMode.Revert);
		vmwareVmOpRecover.setDeleteExistingBackingFile(config.isDeleteExistingDisks());
		vmwareVmOpRecover.setRevertConfiguration(config.isRestoreConfiguration());
		vmwareVmOpRecover.setDisks(generateVmDiskRestObject(config.getDisks()));
	}

	/**
	 * File-level restore sets no VM name or disks. It points at a mount by its mount job ID and
	 * places its options in a separate FLR options object, so the configuration must carry FLR
	 * options.
	 */
	private void addflrParameters(VMwareVmOpRecover vmwareVmOpRecover, RestoreConfiguration config) {
		vmwareVmOpRecover.setRecoverMode(RecoverMode.FLR);
		vmwareVmOpRecover.setvCenterHostname(config.getVcenter());
		RestoreFlrOptions restoreFlrOptions = config.getRestoreFlrOptions();
		vmwareVmOpRecover.setMountJobId(restoreFlrOptions.getMountJobId());
		VMwareVmFlrOptions vmFlrOptions = new VMwareVmFlrOptions();
		vmFlrOptions.setRecoveryDestination(restoreFlrOptions.getRecoveryDestination());
		vmFlrOptions.setItemsToRecover(restoreFlrOptions.getItemsToRecover());
		vmFlrOptions.setOverwrite(restoreFlrOptions.isOverwrite());
		vmFlrOptions.setElevateUser(new Boolean(restoreFlrOptions.isElevateUser()));
		vmFlrOptions.setTerminateMountSession(restoreFlrOptions.isTerminateMountSession());
		vmwareVmOpRecover.setVmwareVmFlrOptions(vmFlrOptions);
	}

	/**
	 * Runs before the mode-specific step and reads the restore type first, so that type must not
	 * be null. Power-on and NIC reconnect are sent for every type except flr, and the debug level
	 * for all types. The staging pool is sent only when set. A proxy hostname is sent only when a
	 * proxy is named and differs from Automatic, compared ignoring case, so "automatic" also sends
	 * none.
	 */
	private void addCommonParameters(VMwareVmOpRecover vmwareVmOpRecover, RestoreConfiguration config) {
		if (!config.getRestoreType().equals("flr")) {
			vmwareVmOpRecover.setPowerOn(config.isPowerOn());
			vmwareVmOpRecover.setReconnectNic(config.isReconnectNic());
		}
		vmwareVmOpRecover.setDebugLevel(config.getDebug());
		if (config.getStagingPool()!=null){
			vmwareVmOpRecover.setStagingPool(config.getStagingPool());
		}
		if (config.getProxy() !=null && !config.getProxy().equalsIgnoreCase("Automatic")){
			vmwareVmOpRecover.setvProxyHostname(config.getProxy());
		}
	}

	/**
	 * Emergency mode copies the four cleanup settings into their own options object; the cleanup
	 * options are read without a null check, so the configuration must carry them.
	 */
	private void addEmergencyParameters(VMwareVmOpRecover vmwareVmOpRecover, RestoreConfiguration config) {
		vmwareVmOpRecover.setRecoverMode(RecoverMode.Emergency);
		vmwareVmOpRecover.setVmName(config.getVmName());
		vmwareVmOpRecover.setvCenterHostname(config.getVcenter());
		vmwareVmOpRecover.setDatastoreMoref(config.getConfigDatastoreId());
		vmwareVmOpRecover.setDisks(generateVmDiskRestObject(config.getDisks()));

		VMwareVmEmergencyRecoverCleanupOptions cleanOptions = new VMwareVmEmergencyRecoverCleanupOptions();
		RestoreEmergencyCleanupOptions emergencyCleanupConfig = config.getEmergencyCleanupOptions();
		cleanOptions.setDeleteEsxHypervisor(emergencyCleanupConfig.isDeleteEsxHypervisor());
		cleanOptions.setDeleteEsxClient(emergencyCleanupConfig.isDeleteEsxClient());
		cleanOptions.setDeleteVproxy(emergencyCleanupConfig.isDeleteVproxy());
		cleanOptions.setvCenterHostnameForVproxy(emergencyCleanupConfig.getvCenterHostnameForVproxy());
		vmwareVmOpRecover.setVmEmergencyRecoverCleanupOptions(cleanOptions);
	}

	/**
	 * The type match is case-sensitive: an unmatched type such as "NewVM" still returns an object,
	 * holding the common parameters only, with no mode-specific setter called.
	 */
	private VMwareVmOpRecover generateRecoverRestObject(RestoreConfiguration config) {
		VMwareVmOpRecover vmRecover = new VMwareVmOpRecover();
		addCommonParameters(vmRecover, config);

		if (config.getRestoreType().equals("revert")) {
			addRevertParameters(vmRecover, config);
		} else if (config.getRestoreType().equals("newvm")) {
			addNewParameters(vmRecover, config);
		} else if (config.getRestoreType().equals("ia")) {
			addInstantParameters(vmRecover, config);
		} else if (config.getRestoreType().equals("vmdk")) {
			addVMDKParameters(vmRecover, config);
		} else if (config.getRestoreType().equals("flr")) {
			addflrParameters(vmRecover, config);
		} else if (config.getRestoreType().equals("emergency")) {
			addEmergencyParameters(vmRecover, config);
		}

		return vmRecover;

	}

	/**
	 * Copies each disk's datastore, key and name in list order; an empty list gives an empty list,
	 * and a null list throws NullPointerException in the loop.
	 */
	private List<VMwareVmdkRecoverInfo> generateVmDiskRestObject(List<RestoreDiskConfiguration> disks) {
		List<VMwareVmdkRecoverInfo> vmdkRecoverInfos = new ArrayList<VMwareVmdkRecoverInfo>();
		for (RestoreDiskConfiguration config : disks) {
			VMwareVmdkRecoverInfo vmdkRecoverInfo = new VMwareVmdkRecoverInfo();
			vmdkRecoverInfo.setDatastoreMoref(config.getDatastoreId());
			vmdkRecoverInfo.setKey(config.getKey());
			vmdkRecoverInfo.setName(config.getName());
			vmdkRecoverInfos.add(vmdkRecoverInfo);
		}
		return vmdkRecoverInfos;
	}

	/**
	 * The vCenter, source VM UUID, backup and clone IDs and VBA flag all come from the same
	 * configuration as the payload. Only McuiException is converted; runtime exceptions thrown
	 * while building the payload pass through unchanged.
	 */
	public String startRestore(NwRestApiInfo connInfo, RestoreConfiguration config) throws RestException {
		String jobUri =  null;
		try {
			// Create the JSON object to send to recover
			VMwareVmOpRecover restRecoverObj = generateRecoverRestObject(config);
			// Start the restore operation and kick off the job	
			jobUri = restoreAdapter.recoverVmwareBackup(connInfo, config.getVcenter(), config.getSourceBackupVmUuid(), config.getBackupId(), config.getCloneId(), restRecoverObj, config.isVbaBackup());
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return jobUri;
	}

	/**
	 * Starts the file system recover of one backup instance of the request to the destination
	 * client, found by name, and returns the URI of the recover job.
	 */
	public String startRecover(NwRestApiInfo connInfo, Recover recover, BackupInstance backupInstance) throws RestException {
		try {
			// Fully qualified because the imported Recover is the request type of the recover
			// parameter, not the REST payload type.
			com.emc.nw.model.nwrestapi.Recover restRecover = new com.emc.nw.model.nwrestapi.Recover();
			restRecover.setRecoveryType(recover.getRecoveryType());
			restRecover.setRecoveryDestination(recover.getDestinationPath());
			// With no items listed, the whole instance is recovered by backup and instance ID
			// along with the correlate flag; otherwise only the listed items are recovered,
			// located by source client and time stamp.
			if (backupInstance.getItemsToRecover() == null || backupInstance.getItemsToRecover().isEmpty()) {
				RecoverBackupInstanceId instanceId = new RecoverBackupInstanceId();
				instanceId.setBackupID(backupInstance.getBackupID());
				instanceId.setInstanceID(backupInstance.getInstanceID());
				restRecover.setBackupInstance(instanceId);
				restRecover.setCorrelateBackupInstances(backupInstance.getCorrelateBackupInstances());
			} else {
				// items are recovered from the source client's backup at its save time (milliseconds; the server takes seconds)
				TimeStampBasedGranularRecover granularRecover = new TimeStampBasedGranularRecover();
				// The source client must be found, since getId is called on the result without the
				// null check that the destination below gets.
				granularRecover.setSourceClientResID(nwClientBusiness.getClient(connInfo, recover.getSourceClientName(), false, false).getId());
				granularRecover.setTimeStamp(String.valueOf(backupInstance.getSaveTime() / 1000));
				restRecover.setTimeStampBasedGranularRecover(granularRecover);
				restRecover.setItemsToRecover(backupInstance.getItemsToRecover());
			}
			restRecover.setActionForDuplicateItems(recover.getActionForDuplicateItems());
			restRecover.setPassphrase(recover.getPassphrase());
			// stage only and debug go only when asked for: the server takes no stageOnly for a file system recover and a debug of 1 to 9
			restRecover.setStageOnly(recover.getStageOnly() ? Boolean.TRUE : null);
			restRecover.setTargetVolume(recover.getTargetVolume());
			restRecover.setPoolForStaging(recover.getPoolForStaging());
			restRecover.setStorageNode(recover.getStorageNode());
			// A debug of 0 or less sends no debug value, while 3 sends 3.
			restRecover.setDebug(recover.getDebug() > 0 ? Integer.valueOf(recover.getDebug()) : null);
			// A destination that is not found raises no error; the recover is then sent without a
			// destination client ID.
			Client destination = nwClientBusiness.getClient(connInfo, recover.getDestinationClientName(), false, false);
			if (destination != null) {
				restRecover.setDestinationClientResID(destination.getId());
			}
			return restoreAdapter.startRecover(connInfo, restRecover);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}
}
