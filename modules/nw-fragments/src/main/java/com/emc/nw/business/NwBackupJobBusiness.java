/*
 * Turns policies and protection groups fetched through BackupApi and GlobalApi into BackupJob
 * models, applies edits to a protection group's selection, starts workflows and tracks multiple-VM
 * backup tasks. getJobs calls getNwPolicies, which loads the NWUtils trees, converts each
 * workflow, fills its items from the workflow's first protection group and stamps its last run
 * times. Multiple-VM task state sits in two static maps shared by every instance:
 * updateReturnStatus writes a task, and backupJobProgress routes names ending in
 * "-MultipleVmBackupTask" to backupJobMultipleVmBackupProgress, which drops the entry once the
 * task stops running. Most public methods report exceptions as a FAILURE status plus a message
 * code instead of throwing.
 */
package com.emc.nw.business;

import com.emc.nw.clientV2.Nsrvmws2PortType;
import com.emc.nw.common.exception.VdrException;
import com.emc.nw.common.nwrestapi.impl.BackupApi;
import com.emc.nw.common.nwrestapi.impl.GlobalApi;
import com.emc.nw.common.proxy.BackupJobProxy;
import com.emc.nw.common.util.NWUtils;
import com.emc.nw.common.util.SpringBeanProvider;
import com.emc.nw.common.vi.util.NwRestConverter;
import com.emc.nw.model.BackupJob;
import com.emc.nw.model.BackupRetention;
import com.emc.nw.model.NwJobInfo;
import com.emc.nw.model.NwReferenceId;
import com.emc.nw.model.NwTaskInfo;
import com.emc.nw.model.Schedule;
import com.emc.nw.model.VMBaseObject;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.VMCluster;
import com.emc.nw.model.VMDataCenter;
import com.emc.nw.model.VMDatastore;
import com.emc.nw.model.VMDisk;
import com.emc.nw.model.VMFolder;
import com.emc.nw.model.VMHostSystem;
import com.emc.nw.model.VMResourcePool;
import com.emc.nw.model.VMvApp;
import com.emc.nw.model.error.VdrOperationResult;
import com.emc.nw.model.nwrestapi.Job;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.Policy;
import com.emc.nw.model.nwrestapi.PolicyWorkflow;
import com.emc.nw.model.nwrestapi.ProtectionGroup;
import com.emc.nw.model.nwrestapi.VMwareVmdkWorkItem;
import com.emc.nw.model.nwrestapi.VmwareVm;
import com.emc.nw.model.parameters.backupjob.BackupJobAddClientInput;
import com.emc.nw.model.parameters.backupjob.BackupJobAddClientOutput;
import com.emc.nw.model.parameters.backupjob.BackupJobCancelInput;
import com.emc.nw.model.parameters.backupjob.BackupJobCancelOutput;
import com.emc.nw.model.parameters.backupjob.BackupJobCancelSubBackupJobInput;
import com.emc.nw.model.parameters.backupjob.BackupJobCancelSubBackupJobOutput;
import com.emc.nw.model.parameters.backupjob.BackupJobCreateInput;
import com.emc.nw.model.parameters.backupjob.BackupJobCreateOutput;
import com.emc.nw.model.parameters.backupjob.BackupJobDeleteInput;
import com.emc.nw.model.parameters.backupjob.BackupJobDeleteOutput;
import com.emc.nw.model.parameters.backupjob.BackupJobEditInput;
import com.emc.nw.model.parameters.backupjob.BackupJobExistsInput;
import com.emc.nw.model.parameters.backupjob.BackupJobExistsOutput;
import com.emc.nw.model.parameters.backupjob.BackupJobGetClientSessionLogInput;
import com.emc.nw.model.parameters.backupjob.BackupJobGetClientSessionLogOutput;
import com.emc.nw.model.parameters.backupjob.BackupJobGetOutput;
import com.emc.nw.model.parameters.backupjob.BackupJobProgressInput;
import com.emc.nw.model.parameters.backupjob.BackupJobProgressOutput;
import com.emc.nw.model.parameters.backupjob.BackupJobStartInput;
import com.emc.nw.model.parameters.backupjob.BackupJobStartSingleClientInput;
import com.emc.nw.model.parameters.backupjob.BackupJobUpdateClientInput;
import com.emc.nw.model.parameters.backupjob.BackupJobUpdateClientOutput;
import com.emc.nw.model.parameters.backupjob.BackupJobUpdateInput;
import com.emc.nw.model.parameters.backupjob.BackupJobUpdateOutput;
import com.emc.nw.model.parameters.base.NwBaseOutput;
import com.emc.nw.model.parameters.base.NwOutput;
import com.emc.nw.model.parameters.base.NwOutputList;
import com.emc.nw.model.parameters.base.NwOutputMultipleList;
import com.emc.nw.model.parameters.ddr.DdrGetInfoInput;
import com.emc.nw.model.vcenter.UuidInfo;
import com.emc.nw.model.vcenter.VirtualDisk;
import com.emc.nw.schedule.TaskMonitors.BackupTaskMonitor;
import com.emc.nw.services.CommonBaseWS;
import com.emc.nw.services.NWServiceInstance;
import com.emc.nw.services.VirtualMachineServiceWS;
import com.emc.nw.utility.MultipleVmBackupThread;
import com.emc.nw.utility.NwBaseOutputHelper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.XMLGregorianCalendar;

import quariren.VCenterClientRef;
import quariren.VCenterClientRefArray;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under this bean name; with no scope shown it is a Spring singleton, so the instance
 * adapters below serve every caller, and backupJobCreate and the multiple-VM task methods are
 * synchronized.
 */
@Service("NwBackupJobBusiness")
public class NwBackupJobBusiness extends CommonBaseWS {

	/**
	 * Both markers hold the same text, so a comparison against either one behaves identically.
	 */
	public static final String BLOCK_ALL_BACKUPS = "ALL";
	public static final String BLOCK_ALL_BACKUP_ID = "ALL";

	@Autowired
	private VirtualMachineServiceWS virtualMachineServiceWS;

	@Autowired
	NwVcPostMessageBusiness nwPostMessageBusiness;

	/**
	 * Maps a task reference id (the NwReferenceId value) to its NwTaskInfo. Being static, it is
	 * shared across all instances; updateReturnStatus adds or replaces entries, and
	 * backupJobMultipleVmBackupProgress reads them and removes an entry once its state is anything
	 * other than "Running".
	 */
	private static HashMap<String, NwTaskInfo> multipleVmBackupList = new HashMap<String, NwTaskInfo>();
	/**
	 * Maps a task reference id to the thread updating that task. updateReturnStatus terminates the
	 * thread when the task reaches "Success" or "Error" but leaves it in the map;
	 * removeMultipleVmBackupThreadFromList is the only removal.
	 */
	private static HashMap<String, MultipleVmBackupThread> multipleVmBackupUpdateList = new HashMap<String, MultipleVmBackupThread>();

	private static final Log log = LogFactory.getLog(NwBackupJobBusiness.class);
	/**
	 * Created per instance rather than injected; globalAdapter is used only to look up a disk's
	 * parent VM by moref, while backupAdapter serves policies, protection groups, group jobs,
	 * group updates and workflow starts.
	 */
	private final GlobalApi globalAdapter = new GlobalApi();
	private final BackupApi backupAdapter = new BackupApi();
	
	/**
	 * Builds a virtual-machine BackupJob with a retention that never expires and a schedule
	 * reoccurrence of 4; the output carries only the trimmed name and a status. The status follows
	 * the messages on nwOutput after loading an empty VdrOperationResult, and any exception
	 * becomes FAILURE with NW_7003.
	 */
	public synchronized NwOutput<BackupJobCreateOutput> backupJobCreate(BackupJobCreateInput backupJobCreateParameters) {
		NwOutput<BackupJobCreateOutput> nwOutput = new NwOutput<BackupJobCreateOutput>();

		String jobName = null;

		try {
			// A null name passes through untrimmed; non-null names lose surrounding whitespace, so
			// " Daily " and "Daily" are treated as the same job.
			jobName = backupJobCreateParameters.getBackupJobName();
			if (jobName != null) {
				jobName = jobName.trim();
			}
			// An existing job returns SUCCESS without setting an output object, so callers must
			// not assume getOutput() is non-null. existingBackupJob answers false for every name
			// because backupJobExists always reports false.
			if (existingBackupJob(jobName) == true) {
				nwOutput.setStatus(NwBaseOutput.Status.SUCCESS);
				return nwOutput;
			}

			BackupJobCreateOutput backupJobCreateOutput = new BackupJobCreateOutput();
			backupJobCreateOutput.setBackupJobName(jobName);
			nwOutput.setOutput(backupJobCreateOutput);

			BackupRetention retention = new BackupRetention();
			retention.setExpirationType("never");
			Schedule schedule = new Schedule();
			schedule.setReoccurrence(4);

			BackupJob cJob = new BackupJob();
			cJob.setName(jobName);
			cJob.setRetention(retention);
			cJob.setSchedule(schedule);
			// only for virtual machine
			cJob.setJobType(BackupJob.Type.VirtualMachine);

			VdrOperationResult vdrOperationResult = new VdrOperationResult();

			// After this call the status depends only on whether nwOutput holds any messages: one
			// or more gives FAILURE with an early return, none gives SUCCESS.
			NwBaseOutputHelper.loadVdrOperationResult(nwOutput, vdrOperationResult);

			if (nwOutput.getMessages().size() > 0) {
				nwOutput.setStatus(NwBaseOutput.Status.FAILURE);
				return nwOutput;
			}
			if (nwOutput.getMessages().size() == 0) {
				nwOutput.setStatus(NwBaseOutput.Status.SUCCESS);
			}

		}
		catch(Exception ex) {
			log.error(ex);
			NwBaseOutputHelper.addMessage(nwOutput, "NW_7003", ex);
			nwOutput.setStatus(NwBaseOutput.Status.FAILURE);
		}

		return nwOutput;
	}

	/**
	 * Echoes the requested name back in the output. groupDeleted is fixed to true, so the result
	 * is SUCCESS unless reading the input throws, which yields FAILURE with NW_7009.
	 */
	public NwOutput<BackupJobDeleteOutput> backupJobDelete(
	        BackupJobDeleteInput backupJobDeleteParameters) {
		NwOutput<BackupJobDeleteOutput> nwOutput = new NwOutput<BackupJobDeleteOutput>();

		try {
		    String backupJobName = backupJobDeleteParameters.getBackupJobName();

		    // Load the output object
		    BackupJobDeleteOutput backupJobDeleteOutput = new BackupJobDeleteOutput();
			backupJobDeleteOutput.setBackupJobName(backupJobName);
			nwOutput.setOutput(backupJobDeleteOutput);

			boolean groupDeleted = true;

            if (groupDeleted) {
                nwOutput.setStatus(NwBaseOutput.Status.SUCCESS);
            }
            else {
                nwOutput.setStatus(NwBaseOutput.Status.FAILURE);
                NwBaseOutputHelper.addMessage(nwOutput, "NW_7008", backupJobName);
                log.error("call to BackupJobManagementServiceWS.deleteBackupJob returned false");
            }
		}
		catch(Exception ex) {
		    log.error(ex);
	        nwOutput.setStatus(NwBaseOutput.Status.FAILURE);
	        NwBaseOutputHelper.addMessage(nwOutput, "NW_7009", ex);
		}

		return nwOutput;
	}

	/**
	 * Given a VMBaseObject, return the instance's uuid
	 *
	 * @param clientToRetrieve
	 */
	private String findInstanceUuidForObject(VMBaseObject clientToRetrieve) {
		// Picks the uuid by subtype: a VMClient's instance uuid, a VMDisk's owning client instance
		// uuid, or the provider value for any other object. A null from any branch is logged and
		// replaced with "-1", so callers never get null and must treat "-1" as not found.
		String uuid = "";

		if (clientToRetrieve instanceof VMClient) {
			VMClient vmClient = (VMClient) clientToRetrieve;
			uuid = vmClient.getInstanceUuid();
		}
		else if (clientToRetrieve instanceof VMDisk) {
			VMDisk vmDisk = (VMDisk) clientToRetrieve;
			uuid = vmDisk.getClientInstanceUUID();
		}
		else {
			uuid = clientToRetrieve.getProvider_().getValue();
		}

		if (uuid == null) {
			log.error("Error finding instance uuid for object: " + clientToRetrieve.getName());
			uuid = "-1";
		}
		return uuid;
	}

	/**
	 * Given a VMBaseObject, return a path that defines the object
	 *
	 * @param clientToRetrieve
	 */
	private String findPathForObject(VMBaseObject clientToRetrieve) {
		// Only disks have a path, namely their file name; every other object type yields an empty
		// string, never null.
		String path = "";

		if (clientToRetrieve instanceof VMDisk) {
			VMDisk vmDisk = (VMDisk) clientToRetrieve;
			path = vmDisk.getFilename();
		}
		else {
			path = "";
		}

		return path;
	}

	/**
	 * Diffs the edited selection against the protection group's current one and applies the
	 * difference in a single updateProtectionGroup call. Example: current items [vm-1, vm-2] and
	 * edited [VM-2, vm-3] give addClients [vm-3] and deleteClients [vm-1], since matching ignores
	 * case. The returned result lists every added and deleted client as an error only when that
	 * update reports false; disk changes are never listed.
	 */
	public VdrOperationResult backupJobEdit(BackupJobEditInput editedJob) throws Exception {
		String workflowName = editedJob.getName();
		String hostname = null;

		VdrOperationResult failedClients = new VdrOperationResult();
		// This fetch sits outside the try block, so a failure here propagates to the caller,
		// whereas errors in the diff or update below are logged and then rethrown.
		ProtectionGroup pg = backupAdapter.getProtectionGroup(editedJob.getConnInfo(), editedJob.getGroupName());
		List<String> currItems = pg.getVmwareWorkItemSelection().getVmUuids();
		List<VMwareVmdkWorkItem> currDisks = pg.getVmwareWorkItemSelection().getVmdks();
		// Container morefs are appended to the VM uuid list, so containers are added and deleted
		// by the same string comparison as VMs.
		currItems.addAll(pg.getVmwareWorkItemSelection().getContainerMorefs());

		List<String> editedClients = editedJob.getItems();
		List<VirtualDisk> editedDisks = editedJob.getDiskItems();

		try {
			log.info("Editing job: " + workflowName);
			// here, we compare the current selection against the edited one

			List<String> addClients = new ArrayList<String>();
			List<String> deleteClients = new ArrayList<String>();
			List<VMwareVmdkWorkItem> addDisks = new ArrayList<VMwareVmdkWorkItem>();
			List<VMwareVmdkWorkItem> deleteDisks = new ArrayList<VMwareVmdkWorkItem>();

			// we have to iterate over the edited items so we can verify what is new
			if(editedClients != null){
				for (String editedObj : editedClients) {
					// An edited entry that resolves to host uuid info is replaced by its moref id
					// before comparing, so the selection is matched on morefs; unresolved entries
					// are compared as given.
					UuidInfo currHost = NWUtils.getHostUuidInfo(editedObj);
					if(currHost != null){
						editedObj = currHost.getMorefId();
					}
					boolean foundMatch = false;
					// for each edited item, make sure it didn't exist in the current list
					if(currItems != null){ // check to see if there are already items in selection
						for (String matchedVM : currItems) {
							if (editedObj.equalsIgnoreCase(matchedVM)) {
								foundMatch = true;
								break;
							}
						}
					}
					// An empty string is never added, even though it cannot match any current
					// item.
					if (foundMatch == false && editedObj.equals("") == false) {
						// no item exists, add it
						addClients.add(editedObj);
						log.info("adding client : " + editedObj);
					}
				} // iterate over edited items
			}
			if(editedDisks != null){
				for (VirtualDisk editedObj : editedDisks) {
					boolean foundMatch = false;
					// for each edited item, make sure it didn't exist in the current list
					if(currDisks != null){ // check to see if there are already items in selection
						for (VMwareVmdkWorkItem matchedDisk : currDisks) {
							// A disk matches only when both the VM and the disk agree, ignoring
							// case. The work item's VmUuid field holds the VM moref id here, as
							// the new item built below shows.
							if (editedObj.getVmMorefId().equalsIgnoreCase(matchedDisk.getVmUuid())
									&& editedObj.getUuid().equalsIgnoreCase(matchedDisk.getVmdkUuid())) {
								foundMatch = true;
								break;
							}
						}
					}
					if (foundMatch == false) {
						// no item exists, add it
						VMwareVmdkWorkItem newDisk = new VMwareVmdkWorkItem();
						newDisk.setVmdkUuid(editedObj.getUuid());
						newDisk.setVmUuid(editedObj.getVmMorefId());
						addDisks.add(newDisk);
						log.info("adding disk : " + editedObj);
					}
				} // iterate over edited items
			} // for each VirtualDisk item in the modified object
			// iterate over current items to see if any should be deleted
			if(currItems != null){
				for (String currClient : currItems) {
					boolean foundMatch = false;
					// for each current item, check whether it is still in the edited list
					if(editedClients != null){
						for (String editedObj : editedClients) {
							// The edited entry is normalized the same way as in the add pass, so a
							// host given by uuid is not both added and deleted.
							UuidInfo currHost = NWUtils.getHostUuidInfo(editedObj);
							if(currHost != null){
								editedObj = currHost.getMorefId();
							}
							if (currClient.equalsIgnoreCase(editedObj)) {
								foundMatch = true;
								break;
							}
						}
					}
					if (foundMatch == false) {
						// no edited item matched this item, delete it
						deleteClients.add(currClient);
						log.info("deleting client : " + currClient);
					}
				}
			}
			if(currDisks != null){
				for (VMwareVmdkWorkItem currDisk : currDisks) {
					boolean foundMatch = false;
					// for each current disk, check whether it is still in the edited list
					if(editedDisks != null){
						for (VirtualDisk editedObj : editedDisks) {
							// Same pair test as the add pass, checked from the current side: a
							// current disk survives only if some edited disk has the same vmdk
							// uuid and VM moref.
							if (currDisk.getVmdkUuid().equalsIgnoreCase(editedObj.getUuid()) 
									&& currDisk.getVmUuid().equalsIgnoreCase(editedObj.getVmMorefId())) {
								foundMatch = true;
								break;
							}
						}
					}
					if (foundMatch == false) {
						// no edited item matched this item, delete it
						deleteDisks.add(currDisk);
						log.info("deleting disk : " + currDisk.getVmUuid());
					}
				}
			}

			List<String> errorItems = new ArrayList<String>();
			List<String> errorDetails = new ArrayList<String>();
			List<String> warnItems = new ArrayList<String>();
			List<String> warnDetails = new ArrayList<String>();
			// Called even when all four lists are empty; additions and deletions go in one call,
			// so there is no per-item outcome to report.
			boolean updateOkay = backupAdapter.updateProtectionGroup(editedJob.getConnInfo(), editedJob.getGroupName(), addClients, deleteClients, addDisks, deleteDisks);
			// On failure every client in either list is reported, because the update gives no
			// per-item outcome; errorDetails stays empty and warnItems is never filled, so only
			// the error lists are set.
			if (updateOkay == false) {
				errorItems.addAll(addClients);
				errorItems.addAll(deleteClients);
				if (errorItems.size() > 0) {
					failedClients.setErrorItems(errorItems);
					failedClients.setErrorDetails(errorDetails);
				}

				if (warnItems.size() > 0) {
					failedClients.setWarningItems(warnItems);
					failedClients.setWarningDetails(warnDetails);
				}
			}
		}
		catch (Exception e) {
			// The exception is logged and rethrown to the caller.
			log.error("Job: " + editedJob.getName(), e);
			throw e;
		}

		log.info("All calls have been attempted.");
		return failedClients;
	}

	public NwOutput<BackupJobAddClientOutput> backupJobAddClient(BackupJobAddClientInput backupJobAddClientInput) {
		NwOutput<BackupJobAddClientOutput> nwOutput = new NwOutput<BackupJobAddClientOutput>();

		BackupJobAddClientOutput backupJobAddClientOutput = new BackupJobAddClientOutput();
		try {
			backupJobAddClientOutput.setBackupJobName(backupJobAddClientInput.getBackupJobName());
			nwOutput.setOutput(backupJobAddClientOutput);
			nwOutput.setStatus(NwBaseOutput.Status.SUCCESS);

		}catch(Exception ex) {
			log.error(ex);
			nwOutput.setStatus(NwBaseOutput.Status.FAILURE);
			NwBaseOutputHelper.addMessage(nwOutput, "NW_7013", ex);
		}

		return nwOutput;
	}

	/**
	 * A null client name is passed to the two-argument overload to stand for all clients.
	 */
	public VdrOperationResult backupJobAddAllClients(String backupJobName) throws VdrException {		
		return backupJobAddClient(backupJobName, null);
	}

	public VdrOperationResult backupJobAddClient(String backupJobName, String clientName) throws VdrException {		
		return new VdrOperationResult();
	}


	/**
	 * Prepares the free-form flags for a NetWorker group backup.
	 *
	 * @param backupJobStartInput
	 *            Backup Job Input Values.
	 * @return
	 */
	public NwOutput<NwReferenceId> backupJobStart(
	        BackupJobStartInput backupJobStartInput) {
		// Fills a free-form flag map through createGroupFreeFormFlags, which also sets the status
		// on nwOutput: SUCCESS, or FAILURE with NW_7019 when the server hostname is unknown. Both
		// branches return the same nwOutput, which carries no reference id; an exception gives
		// FAILURE with NW_7016.
		NwOutput<NwReferenceId> nwOutput = new NwOutput<NwReferenceId>();

		try {
			Map<String, String> mapOfFreeFormFlags = new HashMap<String,String>();
			
			// getUseChangedBlockList is a boxed Boolean; null leaves the changed-block flag out of
			// the map.
			createGroupFreeFormFlags(mapOfFreeFormFlags, backupJobStartInput.getBackupJobName(), backupJobStartInput.getNetworkerBackupJobId(), backupJobStartInput.getUseChangedBlockList(), nwOutput);

			if (nwOutput.getStatus() != NwBaseOutput.Status.FAILURE) {
				return nwOutput;
			}
			// failure already logged
			return nwOutput;
		} catch (Exception ex) {
			nwOutput.setStatus(NwBaseOutput.Status.FAILURE);
			NwBaseOutputHelper.addMessage(nwOutput,"NW_7016", ex);
			log.error("backupJobStart error", ex);
			return nwOutput;
		}
	}

	/**
	 * Prepares the free-form flags for a NetWorker backup of a single source.
	 *
	 * @param backupJobSingleClientStartInput
	 *            Backup Job Input Values.
	 * @return
	 */
	public NwOutput<NwReferenceId> backupJobStartSingleClient(BackupJobStartSingleClientInput backupJobSingleClientStartInput) {
		// Same flow as backupJobStart but through createSingleClientFreeFormFlags, whose status
		// lands on nwOutput; an exception gives FAILURE with NW_7018 and the job name.
		NwOutput<NwReferenceId> nwOutput = new NwOutput<NwReferenceId>();
		String jobName = null;
		String clientId = null;
		String networkerJobId = null;
		
		try {
			jobName = backupJobSingleClientStartInput.getBackupJobName();
			networkerJobId = backupJobSingleClientStartInput.getNetworkerBackupJobId();
			// An empty client uuid is treated like a missing one and leaves clientId null.
			if (backupJobSingleClientStartInput.getClientUuid() != null
	                && !backupJobSingleClientStartInput.getClientUuid().equals("")) {
	            clientId = backupJobSingleClientStartInput.getClientUuid();
	        }
			HashMap<String, String> freeFormFlagsMap = new HashMap<String, String> ();
			createSingleClientFreeFormFlags(freeFormFlagsMap, jobName, networkerJobId, nwOutput, backupJobSingleClientStartInput.isUseChangedBlockList());
			if (nwOutput.getStatus() != NwBaseOutput.Status.FAILURE) {
				return nwOutput;
			}
			// failure already logged
			return nwOutput;
		}
		catch (Exception ex) {
			nwOutput.setStatus(NwBaseOutput.Status.FAILURE);
			NwBaseOutputHelper.addMessage(nwOutput,"NW_7018", ex, jobName);
			log.error("backupJobStart error", ex);
			return nwOutput;
		}
	}

	/**
	 * Starts a policy through the second service stub, passing this machine's canonical hostname
	 * and the job name. The returned job id is only logged; the output carries just a status,
	 * SUCCESS once the call returns or FAILURE with NW_7016 on any exception.
	 */
	public NwOutput<NwReferenceId> backupJobStartSingleClientPolicy(BackupJobStartSingleClientInput backupJobSingleClientStartInput) {
		NwOutput<NwReferenceId> nwOutput = new NwOutput<NwReferenceId>();

		String jobName = null;
		String clientId = null;
		String hostname = null;

		try {
			jobName = backupJobSingleClientStartInput.getBackupJobName();
			// getLocalHost can throw UnknownHostException, which lands in the catch below as
			// FAILURE.
			hostname = InetAddress.getLocalHost().getCanonicalHostName();

			if (backupJobSingleClientStartInput.getClientUuid() != null
					&& !backupJobSingleClientStartInput.getClientUuid().equals("")) {
				clientId = backupJobSingleClientStartInput.getClientUuid();
			}

			log.info("Job: " + jobName);

			Nsrvmws2PortType nsrave2 = NWServiceInstance.getNwServiceStub2();		

			String vCenterName = "vCenterName";	
			VCenterClientRef clientRef = new VCenterClientRef();
			VCenterClientRefArray clientArray = new VCenterClientRefArray();
			// The array holds one new, unpopulated client reference.
			clientArray.getClientRefs().add(clientRef);

			Long nwJobId = nsrave2.startPolicy(hostname, jobName, vCenterName, clientArray, false);
			nwOutput.setStatus(NwBaseOutput.Status.SUCCESS);
			log.info("networker jobId = " + nwJobId);
		}
		catch (Exception ex) {
			log.error("Job: " + backupJobSingleClientStartInput.getBackupJobName(), ex);
			nwOutput.setStatus(NwBaseOutput.Status.FAILURE);
			NwBaseOutputHelper.addMessage(nwOutput,"NW_7016", ex);
		}
		return nwOutput;
	}

	/**
	 * Adds "[section]key" entries to the caller's map and sets the status on the supplied output,
	 * which it also returns. Order matters: when the server hostname is null or empty the method
	 * sets FAILURE with NW_7019 and returns early, leaving the map with the pid, policy name and
	 * any job id but no server name or changed-block flag.
	 */
	private NwBaseOutput createGroupFreeFormFlags(Map<String, String> mapOfDynamicValues, String backupJobName, String networkerBackupJobId, Boolean useChangedBlockList, NwBaseOutput nwBaseOutput) {
		// This fixed entry is added on every call, whatever the inputs.
		mapOfDynamicValues.put("[avagent]spawn-pid", "1037");

		mapOfDynamicValues.put("[avnwcomm]NW_POLICY_NAME", backupJobName);

		// If networkerBackupJobID defined use it within the NW_JOB_ID
		// otherwise just leave it out.
		if (networkerBackupJobId != null) {
			// The job id is trimmed first, so "  42 " is stored as "42" while "   " is left out
			// just like null.
			networkerBackupJobId = networkerBackupJobId.trim();
			if (networkerBackupJobId.length() > 0) {
				mapOfDynamicValues.put("[avnwcomm]NW_JOB_ID", networkerBackupJobId);
			}
		}

		String networkerHostname = NWServiceInstance.getHostname();

		if (networkerHostname == null || networkerHostname.length() == 0) {
			nwBaseOutput.setStatus(NwBaseOutput.Status.FAILURE);
			NwBaseOutputHelper.addMessage(nwBaseOutput,"NW_7019");
			return nwBaseOutput;
		}
		mapOfDynamicValues.put("[avnwcomm]NW_SERVER_NAME", networkerHostname);

		if (useChangedBlockList != null) {
			// Boolean.toString gives "true" or "false"; a null argument omits the key entirely.
			mapOfDynamicValues.put("[avvcbimage]utilize_changed_block_list", useChangedBlockList.toString());
		}

		nwBaseOutput.setStatus(NwBaseOutput.Status.SUCCESS);

		return nwBaseOutput;
	}


	/**
	 * Produces the same keys as createGroupFreeFormFlags, with the same early return when the
	 * hostname is missing; the parameter order differs, as nwBaseOutput comes before
	 * useChangedBlockList here.
	 */
	private NwBaseOutput createSingleClientFreeFormFlags(HashMap<String, String> freeFormFlagsMap, String backupJobName, String networkerBackupJobId, NwBaseOutput nwBaseOutput, Boolean useChangedBlockList) {
		freeFormFlagsMap.put("[avagent]spawn-pid", "1037");

		freeFormFlagsMap.put("[avnwcomm]NW_POLICY_NAME", backupJobName);

		// If networkerBackupJobID defined use it within the NW_JOB_ID
		// otherwise just leave it out.
		if (networkerBackupJobId != null) {
			networkerBackupJobId = networkerBackupJobId.trim();
			if (networkerBackupJobId.length() > 0) {
				freeFormFlagsMap.put("[avnwcomm]NW_JOB_ID",
						networkerBackupJobId);
			}
		}

		String networkerHostname = NWServiceInstance.getHostname();
		if (networkerHostname == null || networkerHostname.length() == 0) {
			nwBaseOutput.setStatus(NwBaseOutput.Status.FAILURE);
			NwBaseOutputHelper.addMessage(nwBaseOutput,"NW_7019");
			return nwBaseOutput;
		}
		freeFormFlagsMap.put("[avnwcomm]NW_SERVER_NAME", networkerHostname);

		if (useChangedBlockList != null) {
			freeFormFlagsMap.put("[avvcbimage]utilize_changed_block_list", useChangedBlockList.toString());
		}


		nwBaseOutput.setStatus(NwBaseOutput.Status.SUCCESS);

		return nwBaseOutput;
	}

	/**
	 * 
	 * Reports whether the specified backup job exists; always reports that it does not.
	 * @param backupJobExistsInput Parameter list
	 * @return
	 *   
	 */
	public NwOutput<BackupJobExistsOutput> backupJobExists(BackupJobExistsInput backupJobExistsInput) {
		NwOutput<BackupJobExistsOutput> nwOutput = new NwOutput<BackupJobExistsOutput>();

		BackupJobExistsOutput backupJobExistsOutput = new BackupJobExistsOutput();
		// existingBackupJob relies on this answer, so backupJobCreate never takes its
		// already-exists path.
		backupJobExistsOutput.setBackupJobExists(false);
		nwOutput.setOutput(backupJobExistsOutput);

		nwOutput.setStatus(NwBaseOutput.Status.SUCCESS);

		return nwOutput;
	}

	/**
	 * Never returns null: a null from getNwPolicies, which signals a failed fetch, becomes an
	 * empty list, and on a VdrException the empty list created up front is returned after logging.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<BackupJob> getJobs(boolean forceRefresh, NwRestApiInfo info) {
		List<BackupJob> nwPolicies = new ArrayList<BackupJob>();
		try {
			nwPolicies = getNwPolicies(info);

			if (null != nwPolicies) {
				log.info("Found " + nwPolicies.size() + " backup policies.");
				return nwPolicies;
			}
			else {
				return new ArrayList<BackupJob>();
			}

		}
		catch(VdrException e) {
			log.error("Error retrieving backup policies from NetWorker", e);
		}

		return nwPolicies;
	}

	/**
	 * Compares each job that has items and refreshes the backup job proxy if any of them was modified
	 */
	@SuppressWarnings({ "unused", "unchecked" })
	private List<BackupJob> verifyBackupJobs(List<BackupJob> existingJobs) {
		boolean isModified = false;
		List<BackupJob> updateJobs = new ArrayList<BackupJob>();
		for (BackupJob job : existingJobs) {
			if (job.getItems().size() > 0) {
				BackupJob oldJob = null;
				if (isModified == true) {
					compareJob(job, oldJob);
				}
				else {
					isModified = compareJob(job, oldJob);
				}
				updateJobs.add(oldJob);
			}
			else {
				updateJobs.add(job);
			}
		}

		if (isModified) {
			BackupJobProxy backupJobProxy = SpringBeanProvider
					.getBean("backupJobProxy", BackupJobProxy.class);
			backupJobProxy.getBackupJobs(true);
		}

		return updateJobs;
	}

	/**
	 * Jobs count as modified only when both are non-null and their item counts differ; the same
	 * count with different items compares as unmodified.
	 */
	private boolean compareJob(BackupJob job, BackupJob oldJob) {
		boolean isModified = false;
		if (oldJob != null && job != null && job.getItems().size() != oldJob.getItems().size()) {
			try {
				isModified = true;

			}
			catch (Exception e) {
				log.error("Error while updating the policy." + e);
			}
		}
		return isModified;
	}

	/**
	 * Retrieve all Backup Jobs.
	 */
	public NwOutputMultipleList<BackupJobGetOutput> backupJobGetAll() {
		return new NwOutputMultipleList<BackupJobGetOutput>();
	}

	/**
	 * Logs the request and, when that succeeds, returns an empty list. A failure, including a null
	 * task reference id dereferenced by the log line, adds one FAILURE entry with NW_7022 echoing
	 * the job name and reference id.
	 */
	public NwOutputMultipleList<BackupJobCancelOutput> backupJobCancel(BackupJobCancelInput backupJobCancelInput) {

		NwOutputMultipleList<BackupJobCancelOutput> nwOutputMultipleList = new NwOutputMultipleList<BackupJobCancelOutput>();

		try {
			log.info("Cancel requested for " + backupJobCancelInput.getBackupJobName() + " " + backupJobCancelInput.getTaskReferenceId().getName() + " " + backupJobCancelInput.getTaskReferenceId().getValue()); 

			backupJobCancelInput.getBackupJobName();

			boolean allCancelled = true;
			boolean success = false;

			// add errors to vdrOperationResult
			VdrOperationResult vdrOperationResult = new VdrOperationResult();
			List<String> errorItems = vdrOperationResult.getErrorItems();
			if (!allCancelled) {
				vdrOperationResult.setErrorItems(errorItems);
			}

		}
		catch(Exception ex) {
			log.error("backupJobCancel error", ex);
			NwOutput<BackupJobCancelOutput> nwOutput = new NwOutput<BackupJobCancelOutput>();
			BackupJobCancelOutput backupJobCancelOutput = new BackupJobCancelOutput();
			backupJobCancelOutput.setBackupJobName(backupJobCancelInput.getBackupJobName());
			backupJobCancelOutput.setTaskReferenceId(backupJobCancelInput.getTaskReferenceId());
			nwOutput.setOutput(backupJobCancelOutput);
			nwOutput.setStatus(NwBaseOutput.Status.FAILURE);
			NwBaseOutputHelper.addMessage(nwOutput, "NW_7022", ex);
			nwOutputMultipleList.addNwOutput(nwOutput);
		}

		return nwOutputMultipleList;
	}

	/**
	 * Logs a cancel request for a sub backup job
	 */

	public NwOutput<BackupJobCancelSubBackupJobOutput> backupJobCancelSubBackupJob(
			BackupJobCancelSubBackupJobInput input) {
		// A null reference id makes the log line throw, producing FAILURE with NW_7024; when
		// logging succeeds, no status or output is set.
		NwOutput<BackupJobCancelSubBackupJobOutput> nwOutput = new NwOutput<BackupJobCancelSubBackupJobOutput>();
		try {
			log.info("Cancel Sub Job requested for " + input.getJobInfoReferenceId().getName() + " " + input.getJobInfoReferenceId().getValue());
		}
		catch (Exception ex) {
			log.error("backupJobCancelSubBackupJob Exception caught", ex);
			BackupJobCancelSubBackupJobOutput output = new BackupJobCancelSubBackupJobOutput();
			output.setJobInfoReferenceId(input.getJobInfoReferenceId());
			nwOutput.setOutput(output);
			nwOutput.setStatus(NwBaseOutput.Status.FAILURE);
			NwBaseOutputHelper.addMessage(nwOutput, "NW_7024", ex);
		}
		return nwOutput;
	}

	/**
	 * Given a ReferenceID for a task, obtains a single NwOutput relating to the progress
	 * of that reference ID
	 * 
	 * @param nwReferenceId
	 * @return NwOutput containing the progress of all relevant information for the tasks child jobs
	 */
	public synchronized NwOutput<BackupJobProgressOutput> backupJobMultipleVmBackupProgress(NwReferenceId nwReferenceId) {

		// Precondition: the reference name must contain "-MultipleVmBackupTask", since the job
		// name is everything before its last occurrence; backupJobProgress only routes names
		// ending that way. An unknown reference value yields FAILURE with NW_7026.
		NwOutput<BackupJobProgressOutput> nwOutput = new NwOutput<BackupJobProgressOutput>();

		BackupJobProgressOutput backupJobProgressOutput = new BackupJobProgressOutput();

		String taskreferenceId = nwReferenceId.getValue();

		if(multipleVmBackupList.containsKey(taskreferenceId)) {
			nwOutput.setStatus(NwBaseOutput.Status.SUCCESS);

			BackupTaskMonitor multipleVmBackupTaskMonitor = new BackupTaskMonitor();

			NwTaskInfo nwBackupMultipleVmBackupInfo = multipleVmBackupList.get(taskreferenceId);

			backupJobProgressOutput.setNwTaskInfo(nwBackupMultipleVmBackupInfo);

			String multipleVmBackupTaskName = nwReferenceId.getName();
			// For "Nightly-MultipleVmBackupTask" this yields "Nightly"; a name without the suffix
			// makes substring throw, and nothing in this method catches it.
			String backupJobName = multipleVmBackupTaskName.substring(0, multipleVmBackupTaskName.lastIndexOf("-MultipleVmBackupTask"));
			backupJobProgressOutput.setBackupJobName(backupJobName);

			backupJobProgressOutput.setTaskReferenceId(nwReferenceId);

			nwOutput.setOutput(backupJobProgressOutput);

			// The state test ignores case; any other state counts as finished.
			if(nwBackupMultipleVmBackupInfo.getState().equalsIgnoreCase("Running")) {
				// Converts the percentage back into a count of finished VM jobs, rounded down:
				// progress 60 with 3 jobs gives 180 / 100 = 1.8, so 1 is passed as completed.
				int completedCount = (int)Math.floor(((nwBackupMultipleVmBackupInfo.getProgress() * (nwBackupMultipleVmBackupInfo.getNwJobInfoList().size())) / 100 ));
				multipleVmBackupTaskMonitor.processRunningMultipleVmBackups(backupJobName, nwReferenceId.getValue(), completedCount, nwBackupMultipleVmBackupInfo.getNwJobInfoList().size());
			}
			else {
				// The entry is removed before the completion handler runs, so a later progress
				// query for the same id returns FAILURE with NW_7026.
				removeMultipleVmBackupListEntry(taskreferenceId);
				multipleVmBackupTaskMonitor.processCompletedMultipleVmBackups(backupJobName, nwReferenceId.getValue());
			}
		}
		else {
			nwOutput.setStatus(NwBaseOutput.Status.FAILURE);
			NwBaseOutputHelper.addMessage(nwOutput, "NW_7026", "Could not locate reference id in multiple vm backup list.");
			log.error("Could not find reference id in multiple vm backup job list.");
		}

		return nwOutput;
	}

	/**
	 * Returns the progress of a backup job task. Multiple VM backup tasks are
	 * delegated to backupJobMultipleVmBackupProgress.
	 *
	 * @return
	 */

	public NwOutput<BackupJobProgressOutput> backupJobProgress(BackupJobProgressInput backupJobProgressInput) {
		// Single-task progress only echoes the job name and reference id with SUCCESS and no task
		// info. A null reference id makes the debug line throw, giving FAILURE with NW_7026.
		NwOutput<BackupJobProgressOutput> nwOutput = new NwOutput<BackupJobProgressOutput>();
		String backupJobName = null;

		try {
			log.debug("progress requested for " + backupJobProgressInput.getBackupJobName() + " " + backupJobProgressInput.getTaskReferenceId().getName() + " " + backupJobProgressInput.getTaskReferenceId().getValue()); 
			backupJobName = backupJobProgressInput.getBackupJobName();
            NwReferenceId nwReferenceId = backupJobProgressInput.getTaskReferenceId();
            
			if (nwReferenceId.getName().endsWith("-MultipleVmBackupTask")) {
				// This early return skips the closing debug log.
				return backupJobMultipleVmBackupProgress(nwReferenceId);
			}

            BackupJobProgressOutput backupJobProgressOutput =  new BackupJobProgressOutput();
            backupJobProgressOutput.setBackupJobName(backupJobProgressInput.getBackupJobName());
            backupJobProgressOutput.setTaskReferenceId(backupJobProgressInput.getTaskReferenceId());
            nwOutput.setOutput(backupJobProgressOutput);

			nwOutput.setStatus(NwBaseOutput.Status.SUCCESS);
		}
		catch (Exception ex) {
			nwOutput.setStatus(NwBaseOutput.Status.FAILURE);
			NwBaseOutputHelper.addMessage(nwOutput, "NW_7026", ex);
			log.error("Exception occurred attempting to get backup job progress.", ex);
		}

		log.debug("return from progress requested for " + backupJobName);

		return nwOutput;

	}

	/**
	 * Always returns an empty session-log output with SUCCESS; the input is not read.
	 */
	public NwOutput<BackupJobGetClientSessionLogOutput> backupJobGetClientSessionLog(
			BackupJobGetClientSessionLogInput backupJobGetClientSessionLogInput) {
		BackupJobGetClientSessionLogOutput backupJobGetClientSessionLogOutput = new BackupJobGetClientSessionLogOutput();
		NwOutput<BackupJobGetClientSessionLogOutput> nwOutput = new NwOutput<BackupJobGetClientSessionLogOutput>();
		nwOutput.setOutput(backupJobGetClientSessionLogOutput);
		nwOutput.setStatus(NwBaseOutput.Status.SUCCESS);
		return nwOutput;

	}

	/**
	 * Returns an empty result list for a backup of out-of-date sources.
	 *  
	 * @return
	 */
	public NwOutputMultipleList<NwReferenceId> backupJobStartForOutOfDateSources(BackupJobStartInput backupJobStartParameters, String multipleVmbackupTaskId ) {
		String backupJobName = null;
		NwOutputMultipleList<NwReferenceId> nwOutputMultipleList = new NwOutputMultipleList<NwReferenceId>();

		try {
			backupJobName = backupJobStartParameters.getBackupJobName();

		}
		catch (Exception ex) {
			log.error("executeBackupOutOfDateSources error", ex);
			NwOutput<NwReferenceId> nwOutput = new NwOutput<NwReferenceId>();
			nwOutput.setStatus(NwBaseOutput.Status.FAILURE);
			NwBaseOutputHelper.addMessage(nwOutput, "NW_7027", ex, backupJobName);
		}

		return nwOutputMultipleList;
	}

	/**
	 * Returns the input's index unchanged, which may be null, and also writes it into nwOutput's
	 * output, so nwOutput must already hold an output object. The status is always set to SUCCESS.
	 */
	private Integer getDdrIndex(BackupJobUpdateInput backupJobUpdateInput, NwOutput<BackupJobUpdateOutput> nwOutput) {
		NwReferenceId ddrReferenceId = backupJobUpdateInput.getNewDdrReferenceid();
		Integer ddrIndex = backupJobUpdateInput.getNewDdrIndex();
		if (ddrIndex == null) {
			if (ddrReferenceId != null) {
				DdrGetInfoInput ddrGetInfoInput = new DdrGetInfoInput();
				ddrGetInfoInput.setNwReferenceId(ddrReferenceId);
			}
		}
		nwOutput.getOutput().setDdrIndex(ddrIndex);
		nwOutput.setStatus(NwBaseOutput.Status.SUCCESS);
		return ddrIndex;
	}

	/**
	 * Returns one BackupJob per workflow whose first protection group belongs to the host named by
	 * connInfo.getvCenter(), an empty list when connInfo lacks a host or that name, and null when
	 * fetching the policies or loading the trees throws. A failure while converting one workflow
	 * is logged and only that workflow is dropped.
	 */
	public List<BackupJob> getNwPolicies(NwRestApiInfo connInfo) throws VdrException {
		List<Policy> realPolicies = null;
		List<Job> jobs = null;

		try {
			// An empty host, or a missing or empty vCenter name, short-circuits to no policies
			// without any remote call.
			if(connInfo == null || connInfo.getHost().equals("") || connInfo.getvCenter() == null || connInfo.getvCenter().equals("")) {
				realPolicies = new ArrayList<Policy>();
			}
			else {
				realPolicies = backupAdapter.getPolicies(connInfo);
				// The trees are loaded before the loop, which resolves every item through
				// NWUtils.getUuidInfo and getVmBackupStatus.
				NWUtils.loadVCenterTree(connInfo, connInfo.getvCenter(), true);
				NWUtils.loadJobsTree(connInfo, connInfo.getvCenter(), true);
			}

		}
		catch (Exception e) {
			log.fatal("Could not retrieve list of policies: " + e);
			// Null rather than an empty list signals a fetch failure; getJobs turns it into an
			// empty list.
			return null;
		}
		log.info("Found " + realPolicies.size() + " policies.");
		List<BackupJob> networkerPolicyList = new ArrayList<BackupJob>();
		NwRestConverter converter = new NwRestConverter();
		for (Policy realPolicy : realPolicies){
			for(PolicyWorkflow workFlow : realPolicy.getWorkflows()){
				try {
					BackupJob cJob = converter.convertPolicyToJob(realPolicy,workFlow);
					boolean matchVCenter = false;
					if(workFlow.getProtectionGroups() != null && workFlow.getProtectionGroups().size() > 0 && cJob != null) {
						// Only the first protection group of a workflow is read; items in any
						// later groups do not appear on the job.
						String groupName = workFlow.getProtectionGroups().get(0);
						ProtectionGroup group = backupAdapter.getProtectionGroup(connInfo, groupName);
						List<VMBaseObject> items = new ArrayList<VMBaseObject>(); // List of vms of object
						List<VMBaseObject> failedItems = new ArrayList<VMBaseObject>();
						int failCount = 0;
						int successCount = 0;
						if(group != null) {
							// The job is kept only when this exact, case-sensitive hostname
							// comparison succeeds; a workflow with no group or a null group is
							// dropped at the final check.
							if(group.getVmwareWorkItemSelection()!=null && group.getVmwareWorkItemSelection().getvCenterHostname() != null 
									&& group.getVmwareWorkItemSelection().getvCenterHostname().equals(connInfo.getvCenter())){
								matchVCenter = true;
							}
							if(group.getVmwareWorkItemSelection() != null && group.getVmwareWorkItemSelection().getVmUuids().size() > 0) {
								for(String item : group.getVmwareWorkItemSelection().getVmUuids()){
									// Uuids without tree info are skipped and counted neither as
									// success nor failure.
									UuidInfo currInfo = NWUtils.getUuidInfo(item);
									if(currInfo != null){
										VMClient vmOnWorkflow = new VMClient();
										vmOnWorkflow.setName(currInfo.getName());
										vmOnWorkflow.setLastKnownPath(currInfo.getPath());
										items.add(vmOnWorkflow);
										// Check to see if the VM had a good backup
										NWUtils.JobVmStatus status = NWUtils.getVmBackupStatus(item);
										// Only ERROR and COMPLETE are counted; any other status
										// leaves both counters alone.
										if(status == NWUtils.JobVmStatus.ERROR){
											failedItems.add(vmOnWorkflow);
											failCount++;
										}
										else if(status == NWUtils.JobVmStatus.COMPLETE){
											successCount++;
										}
									}
								}
							}
							if(group.getVmwareWorkItemSelection()!=null && group.getVmwareWorkItemSelection().getContainerMorefs().size() > 0){
								for(String item : group.getVmwareWorkItemSelection().getContainerMorefs()){
									UuidInfo currInfo = NWUtils.getUuidInfo(item);
									if(currInfo != null){
										VMBaseObject container;
										// Switching on a null type throws, which drops the whole
										// workflow through the catch below. ComputeResource and
										// Host both map to VMHostSystem, and unknown types fall
										// back to VMFolder.
										switch(currInfo.getType()){
										case "ResourcePool":
											container = new VMResourcePool();
											break;
										case "VirtualApp":
											container = new VMvApp();
											break;
										case "Cluster":
											container = new VMCluster();
											break;
										case "ComputeResource":
											container = new VMHostSystem();
											break;
										case "Host":
											container = new VMHostSystem();
											break;
										case "Folder":
											container = new VMFolder();
											break;
										case "Datastore":
											container = new VMDatastore();
											break;
										case "Datacenter":
											container = new VMDataCenter();
											break;
										default:
											container = new VMFolder();
											break;
										}
										container.setName(currInfo.getName());
										container.setLastKnownPath(currInfo.getPath());
										items.add(container);
									}
								}
							}
							if(group.getVmwareWorkItemSelection()!=null && group.getVmwareWorkItemSelection().getVmdks().size() > 0){
								for(VMwareVmdkWorkItem item : group.getVmwareWorkItemSelection().getVmdks()){
									UuidInfo currInfo = NWUtils.getUuidInfo(item.getVmdkUuid());
									if(currInfo != null){
										// One remote lookup per disk; an exception here, or a null
										// VM at getName, drops the whole workflow through the
										// catch below.
										VmwareVm currParent = globalAdapter.getVmByMoref(connInfo, currInfo.getParentKey(), connInfo.getvCenter());
										VMDisk vmOnWorkflow = new VMDisk();
										vmOnWorkflow.setName(currInfo.getVirtualDiskName());
										vmOnWorkflow.setClientName(currParent.getName());
										vmOnWorkflow.setLastKnownPath(currInfo.getPath());
										// The work item's VmUuid is stored as the client instance
										// uuid and its vmdk uuid as the unique id, the same pair
										// backupJobEdit matches disks on.
										vmOnWorkflow.setClientInstanceUUID(item.getVmUuid());
										vmOnWorkflow.setUniqueId(item.getVmdkUuid());
										items.add(vmOnWorkflow);
									}
								}
							}
							cJob.setItems(items);
							cJob.setCompletedFailureCount(failCount);
							cJob.setCompletedSuccessCount(successCount);
							// Without a next start date the job's next run time is left unset.
							if(workFlow.getNextStartDate() != null){
								cJob.setNextRunTime(workFlow.getNextStartDate().toGregorianCalendar().getTime());
							}
							// isEnabled is a boxed Boolean; null is treated as disabled.
							if(workFlow.isEnabled() != null){
								cJob.setEnabled(workFlow.isEnabled());
							}
							else{
								cJob.setEnabled(false);
							}
							cJob.setLockedToEdit(false);
							// The workflow name is passed as groupName; an exception from the job
							// lookup drops this workflow.
							setWorkflowLastCompletedTimes(connInfo, realPolicy.getName(), workFlow.getName(), cJob);
							// Only failed VMs affect the status; containers and disks never make a
							// job fail, and a job whose VMs all lack a status still reports
							// Success.
							if(failedItems.size() > 0){
								cJob.setStatus("Failure");
								cJob.setOutOfDateItems(failedItems);
							}
							else{
								cJob.setStatus("Success");
							}
						}
					}
					if(cJob != null && matchVCenter)
						networkerPolicyList.add(cJob);
				} catch (Exception e) {
					log.error("Couldn't find job info for policy: "+realPolicy.getName(), e);
				}
			}
		}
		return networkerPolicyList;
	}

	/**
	 * Scans the policy's group jobs for runs of this workflow and stores the latest start and
	 * latest end time on cJob. The two maxima are tracked independently, so they may come from
	 * different runs. groupName receives the workflow name from getNwPolicies, and a job with a
	 * null command throws to the caller.
	 */
	private void setWorkflowLastCompletedTimes(NwRestApiInfo connInfo, String policyName, String groupName, BackupJob cJob) throws Exception{
		XMLGregorianCalendar latestEndDate = null;
		XMLGregorianCalendar latestStartDate = null;
		List<Job> groupJobs = backupAdapter.getGroupJobs(connInfo, policyName);
		for(Job groupJob : groupJobs){
			// If the job ran this policy's workflow, track its latest start and end times
			String command = groupJob.getCommand();
			// The trailing spaces prevent prefix matches: "-w Gold " does not match a command
			// containing "-w Gold2 ". A name at the very end of the command, with no space after
			// it, is not matched either.
			if(command.contains("-p "+policyName+" ") && command.contains("-w "+groupName+" ")){
				XMLGregorianCalendar currRunDate = groupJob.getStartTime();
				if(latestStartDate == null){
					latestStartDate = currRunDate;
				}
				else{
					// compare returns INDETERMINATE for partially ordered values, such as a
					// missing time zone on one side, which is not GREATER, so such a date never
					// replaces the current maximum. A null first value is replaced by the next
					// matching run's value.
					if(currRunDate != null && currRunDate.compare(latestStartDate) == DatatypeConstants.GREATER){
						latestStartDate = currRunDate;
					}
				}
				currRunDate = groupJob.getEndTime();
				if(latestEndDate == null){
					latestEndDate = currRunDate;
				}
				else{
					if(currRunDate != null && currRunDate.compare(latestEndDate) == DatatypeConstants.GREATER){
						latestEndDate = currRunDate;
					}
				}
			}
		}
		if(latestEndDate != null){
			cJob.setLastCompletedEndTime(latestEndDate.toGregorianCalendar().getTime());
		}
		if(latestStartDate != null){
			cJob.setLastCompletedStartTime(latestStartDate.toGregorianCalendar().getTime());
		}
	}

	/*
	 * Helper method - to check if the backup job exists;
	 * returns false on any kind of failure
	 */
	private boolean existingBackupJob(String backupJobName) {
		// backupJobExists always reports false with SUCCESS, so this returns false for every name.
		BackupJobExistsInput backupJobExistsInput = new BackupJobExistsInput();
		backupJobExistsInput.setBackupJobName(backupJobName);
		NwOutput<BackupJobExistsOutput> nwOutput = backupJobExists(backupJobExistsInput);

		if (! nwOutput.getStatus().equals(NwBaseOutput.Status.SUCCESS)) {
			return false;
		}
		return nwOutput.getOutput().getBackupJobExists();
	}



	/**
	 * Start NetWorker workflows
	 * @param backupJobStartParametersList Backup Job Input Values.
	 * @return
	 */
	public NwOutputMultipleList<NwReferenceId> backupJobStartPolicies(List<BackupJobStartInput> backupJobStartParametersList) {
		
		// Starts each workflow independently and adds one output per input in input order, so a
		// failure on one entry never stops the rest. Success entries carry SUCCESS and no
		// reference id; failures carry FAILURE with NW_7016.
		log.info("Executing a start policy for workflows");

		NwOutputMultipleList<NwReferenceId> nwOutputMultipleList = new NwOutputMultipleList<NwReferenceId>();

		for (BackupJobStartInput backupJobStartParameters : backupJobStartParametersList) {
			try {
				String policy = backupJobStartParameters.getBackupJobPolicyName();
				String workflow = backupJobStartParameters.getBackupJobName();
				// The only-out-of-date flag is passed to startWorkflow as its restart argument.
				boolean restart = backupJobStartParameters.getOnlyOutOfDate();
				NwRestApiInfo connInfo = backupJobStartParameters.getConnInfo();
				NwOutput<NwReferenceId> nwOutput = new NwOutput<NwReferenceId>();

				log.info("Attempting to start workflow: "+backupJobStartParameters.getBackupJobName()+", under policy: "+backupJobStartParameters.getBackupJobPolicyName());

				backupAdapter.startWorkflow(connInfo, policy, workflow, restart);

				// No reference ID is set on the output
				nwOutput.setStatus(NwBaseOutput.Status.SUCCESS);
				nwOutputMultipleList.addNwOutput(nwOutput);
			}
			catch (Exception e) {
				log.error("Job: " + backupJobStartParameters.getBackupJobName(), e);

				// create an output with the error
				NwOutput<NwReferenceId> nwOutput = new NwOutput<NwReferenceId>();
				nwOutput.setStatus(NwBaseOutput.Status.FAILURE);
				NwBaseOutputHelper.addMessage(nwOutput,"NW_7016", e);
				nwOutputMultipleList.addNwOutput(nwOutput);
			}
		}

		log.info("All calls have been attempted.");

		return nwOutputMultipleList;
	}

	/**
	 * 
	 * Returns an empty client list for the specified backup job.
	 * @param backupJobName Name of the backup job for which to return client information.
	 * @return
	 */
	public NwOutputList<VMBaseObject> getBackupJobClients(String backupJobName) {
		return new NwOutputList<VMBaseObject>();
	}

	/**
	 * Returns null when the task id is not tracked; otherwise it replaces the task's job list with
	 * the one built here, derives state and progress from the completed and total counts, and
	 * returns the task's new list. A job with a complete time counts as completed, and as failed
	 * when it carries an error code or was cancelled.
	 */
	public synchronized List<NwJobInfo> updateMultipleVmBackupVms (String multipleVmBackupTaskId) {
		NwTaskInfo nwTaskInfo = null;
		int completedCount = 0;
		boolean hasJobFailed = false;

		if(multipleVmBackupList.containsKey(multipleVmBackupTaskId)) {

			nwTaskInfo = multipleVmBackupList.get(multipleVmBackupTaskId);

			List<NwJobInfo> nwJobInfoList = new ArrayList<NwJobInfo>();

			for(NwJobInfo nwJobInfo :  nwTaskInfo.getNwJobInfoList()) {
				nwJobInfoList.add(nwJobInfo);
				if (nwJobInfo.getCompleteTime() != 0) {
					completedCount++;
					hasJobFailed = hasJobFailed || nwJobInfo.getErrorCode() != 0 || nwJobInfo.isCancelled();
				}
			}

			nwTaskInfo.setNwJobInfoList(nwJobInfoList);

			int totalCount = nwTaskInfo.getNwJobInfoList().size();

			// When every job has finished, including the case of an empty list, the task is
			// stamped with the current time, progress 100 and Error if any job failed, else
			// Success.
			if (completedCount == totalCount) {
				nwTaskInfo.setCompleteTime(Calendar.getInstance().getTimeInMillis());
				nwTaskInfo.setProgress(100);
				if(hasJobFailed) {
					nwTaskInfo.setState("Error");
				}
				else {
					nwTaskInfo.setState("Success");
				}

			}
			else if (completedCount > 0 && completedCount < totalCount) {
				// Example: 3 of 8 done gives 37.5 percent, stored as 37 by the int cast. Zero
				// completed leaves progress and state untouched.
				double completePercent = ((float)completedCount / (float)totalCount) * 100f;
				nwTaskInfo.setProgress((int)completePercent); 
				nwTaskInfo.setState("Running");
			}

			return nwTaskInfo.getNwJobInfoList();

		}

		return null;
	}

	/**
	 * Known task ids keep their NwTaskInfo and state and only get the new job list; an unknown id
	 * gets a fresh entry named by the id with state "Success", which the next progress query
	 * reports once and then removes.
	 */
	public synchronized void updateReturnStatus(String multipleVmBackupTaskId, List<NwJobInfo> returnObj) {
		NwTaskInfo nwMultipleVmBackupInfo;

		if(multipleVmBackupList.containsKey(multipleVmBackupTaskId)) { 
			nwMultipleVmBackupInfo = multipleVmBackupList.get(multipleVmBackupTaskId);
			nwMultipleVmBackupInfo.setNwJobInfoList(returnObj);              
		}
		else {
			nwMultipleVmBackupInfo = new NwTaskInfo();
			nwMultipleVmBackupInfo.setName(multipleVmBackupTaskId);
			nwMultipleVmBackupInfo.setState("Success");
			nwMultipleVmBackupInfo.setNwJobInfoList(returnObj);
		}

		// For an unknown id this put is what makes the task visible to progress queries; for a
		// known id it stores the same object again.
		multipleVmBackupList.put(multipleVmBackupTaskId, nwMultipleVmBackupInfo);

		if (multipleVmBackupUpdateList.containsKey(multipleVmBackupTaskId)) {
			// The thread is terminated only on a finished state, ignoring case, and stays in
			// multipleVmBackupUpdateList until removeMultipleVmBackupThreadFromList is called.
			if ((nwMultipleVmBackupInfo.getState().equalsIgnoreCase("Success")) || (nwMultipleVmBackupInfo.getState().equalsIgnoreCase("Error"))) {
				MultipleVmBackupThread multipleVmBackupThread = multipleVmBackupUpdateList.get(multipleVmBackupTaskId);
				multipleVmBackupThread.terminate();
			}
		} 
	}

	/**
	 * Removing an id that is not tracked is a no-op.
	 */
	public synchronized void removeMultipleVmBackupListEntry(String multipleVmBackupTaskId) {
		if (multipleVmBackupList.containsKey(multipleVmBackupTaskId)) {
			multipleVmBackupList.remove(multipleVmBackupTaskId);
		}

		return;
	}

	/**
	 * Only removes the map entry; the thread itself is not terminated here, and an unknown id is a
	 * no-op.
	 */
	public synchronized void removeMultipleVmBackupThreadFromList(String multipleVmBackupTaskId) {
		if (multipleVmBackupUpdateList.containsKey(multipleVmBackupTaskId)) {
			multipleVmBackupUpdateList.remove(multipleVmBackupTaskId);
		}

	}

	/**
	 * Turns error items and details into WARNING entries on nwOutputList, one per failed client.
	 * clientNameList collects disk file names only, and filterOutput emits an entry only for names
	 * in that list, so virtual-machine failures are logged but produce no output entry.
	 */
	public void loadVdrOperationResult(BackupJobUpdateClientInput backupJobUpdateClientInput,
			NwOutputList<NwOutput<BackupJobUpdateClientOutput>> nwOutputList, List<String> failedClientList,
			VdrOperationResult vdrOperationResult) {
		List<BackupJobAddClientInput> clientsList = new ArrayList<BackupJobAddClientInput>();

		if (null != backupJobUpdateClientInput.getAddClientList()) {
			clientsList.addAll(backupJobUpdateClientInput.getAddClientList());
		}
		if (null != backupJobUpdateClientInput.getDeleteClientList()) {
			clientsList.addAll(backupJobUpdateClientInput.getDeleteClientList());
		}
		List<String> clientNameList = new ArrayList<String>();

		for (BackupJobAddClientInput backupJobAddClientInput : clientsList) {

			if (backupJobAddClientInput.getVmwareEntityType().equals(BackupJobAddClientInput.EntityType.VirtualMachine.toString())) {

			}
			else if (backupJobAddClientInput.getVmwareEntityType().equals(BackupJobAddClientInput.EntityType.VMDisk.toString())) {
				clientNameList.add(backupJobAddClientInput.getVmDiskFileName());
			}
		}

		List<String> errorItemList = vdrOperationResult.getErrorItems();
		List<String> errorDetailList = vdrOperationResult.getErrorDetails();

		if (errorItemList == null) {
			// With no existing error items the caller's failedClientList is used as is; otherwise
			// it is appended to the list returned by getErrorItems.
			errorItemList = failedClientList;
		}
		else {
			errorItemList.addAll(failedClientList);
		}

		if (null != errorItemList && errorItemList.size() > 0) {
			if (null != errorDetailList && errorDetailList.size() > 0) {
				Iterator<String> errorItemListIterator = errorItemList.iterator();
				Iterator<String> errorDetailListIterator = errorDetailList.iterator();

				// Items and details are paired by position and iteration stops at the shorter
				// list: 3 items with 2 details give 2 calls, and the third item is not reported.
				// Each detail is passed as the message code with the item as the message.
				while (errorItemListIterator.hasNext() && errorDetailListIterator.hasNext()) {
					String sErrorItem = errorItemListIterator.next();
					String sErrorDetail = errorDetailListIterator.next();

					filterOutput(clientNameList, nwOutputList, backupJobUpdateClientInput, sErrorItem, NwBaseOutput.Status.WARNING, sErrorDetail, sErrorItem);
				}
			}
			else {
				// Without details, each item is reported under NW_7038.
				for (String sErrorItem : errorItemList) {
					filterOutput(clientNameList, nwOutputList, backupJobUpdateClientInput, sErrorItem, NwBaseOutput.Status.WARNING, "NW_7038", sErrorItem);
				}
			}
		}
		else if (null != errorDetailList && errorDetailList.size() > 0) {
			// These calls pass a null client name, so filterOutput logs them but adds no entry.
			for (String sErrorItem : errorDetailList) {
				filterOutput(clientNameList, nwOutputList, backupJobUpdateClientInput, null, NwBaseOutput.Status.WARNING, "NW_7038", sErrorItem);
			}
		}

	}

	/**
	 * Always logs the client as failed, then looks for the first add entry, then delete entry,
	 * whose moref id, or disk file name when the moref is null, equals clientName exactly, and
	 * takes its moref and entity type. An exception during the search, such as a null list, is
	 * logged and the method continues with null details.
	 */
	private void filterOutput(List<String> clientNameList, NwOutputList<NwOutput<BackupJobUpdateClientOutput>> nwOutputList,
			BackupJobUpdateClientInput backupJobUpdateClientInput, String clientName, NwBaseOutput.Status status, String messagecode, String message) {

		boolean bFound = false;
		String morefString = null;
		String entityType = null;

		log.error("Unable to add/remove client named " + clientName + " to the appliance while editing backup job named "
				+ backupJobUpdateClientInput.getBackupJobName());

		try {
			if (clientName != null) {
				for (BackupJobAddClientInput currAddClient : backupJobUpdateClientInput.getAddClientList()) {
					String compareName = currAddClient.getVmwareMorefId();
					if (compareName == null) {
						compareName = currAddClient.getVmDiskFileName();
					}
					if (compareName != null && compareName.equals(clientName)) {
						morefString = currAddClient.getVmwareMorefId();
						entityType = currAddClient.getVmwareEntityType();
						bFound = true;
						break;
					}
				}
				if (!bFound) {
					for (BackupJobAddClientInput currDeleteClient : backupJobUpdateClientInput.getDeleteClientList()) {
						String compareName = currDeleteClient.getVmwareMorefId();
						if (compareName == null) {
							compareName = currDeleteClient.getVmDiskFileName();
						}
						if (compareName != null && compareName.equals(clientName)) {
							morefString = currDeleteClient.getVmwareMorefId();
							entityType = currDeleteClient.getVmwareEntityType();
							bFound = true;
							break;
						}
					}
				}
			}
		}

		catch (Exception e) {
			log.error("Couldn't match on client name to get the moref and entity type. Returning w/o details.", e);
		}

		// An entry is added only for names in clientNameList; a name that matched nothing in the
		// search still gets an entry, with null moref and entity type.
		if (clientNameList.size() > 0 && null != clientName && clientNameList.contains(clientName)) {
			updateBackupJobOutput(nwOutputList, backupJobUpdateClientInput.getBackupJobName(),
					backupJobUpdateClientInput.getBackupJobType(), morefString, clientName, status, messagecode, message, entityType);
		}

	}

	/**
	 * Builds one NwOutput with the given status and message and appends it to nwOutputList.
	 */
	private void updateBackupJobOutput(NwOutputList<NwOutput<BackupJobUpdateClientOutput>> nwOutputList, String backupJobName,
			String backupJobType, String vmwareMorefId, String clientName, NwBaseOutput.Status status, String messagecode, String message, String entityType) {
		NwOutput<BackupJobUpdateClientOutput> nwOutput = new NwOutput<BackupJobUpdateClientOutput>();
		BackupJobUpdateClientOutput backupJobUpdateClientOutput = new BackupJobUpdateClientOutput();
		backupJobUpdateClientOutput.setBackupJobName(backupJobName);
		backupJobUpdateClientOutput.setBackupJobType(backupJobType);
		backupJobUpdateClientOutput.setVmwareMorefId(vmwareMorefId);
		backupJobUpdateClientOutput.setClientName(clientName);
		backupJobUpdateClientOutput.setEntityType(entityType);
		nwOutput.setOutput(backupJobUpdateClientOutput);

		nwOutput.setStatus(status);
		NwBaseOutputHelper.addMessage(nwOutput, messagecode, message);
		nwOutputList.addOutput(nwOutput);

	}

}
