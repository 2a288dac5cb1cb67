/*
 * Issues NetWorker backup requests through the VDR's REST service: reading clients, backups and
 * backup jobs, starting jobs or policies, and editing a job. Read calls mostly post the shared
 * ActionApi.connInfo as the XML body and return the decoded list, passing a null reply through.
 * Start calls build one input object per BackupJob, post them, and fold the per-item statuses into
 * a VdrOperationResult through putErrorDetailIntoErrorItems, where non-success messages land in
 * warning or error lists. The public start methods are thin overloads that fix the onlyOutOfDate
 * flag to false or true before calling a private worker. HTTP error replies surface as
 * VdrFlexException in most methods via the inherited convertToFlexException.
 */
package com.emc.nw.api.impl;

import com.emc.nw.api.NetworkerBackupApiIf;
import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.Backup;
import com.emc.nw.model.BackupJob;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.NwReferenceId;
import com.emc.nw.model.VDR;
import com.emc.nw.model.VMBaseObject;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.VMDisk;
import com.emc.nw.model.error.VdrOperationResult;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.parameters.backupjob.BackupJobEditInput;
import com.emc.nw.model.parameters.backupjob.BackupJobStartInput;
import com.emc.nw.model.parameters.backupjob.BackupJobStartSingleClientInput;
import com.emc.nw.model.parameters.base.NwBaseOutput;
import com.emc.nw.model.parameters.base.NwOutput;
import com.emc.nw.model.parameters.base.NwOutputMultipleList;
import com.emc.nw.model.vcenter.VirtualDisk;
import com.sun.jersey.api.client.GenericType;
import com.sun.jersey.api.client.UniformInterfaceException;
import com.sun.jersey.api.client.WebResource.Builder;
import com.vmware.vim.sso.http.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.MediaType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NetworkerBackupApi extends BackupApi implements
		NetworkerBackupApiIf {

	private static final Log log = LogFactory.getLog(NetworkerBackupApi.class);
	/**
	 * Charset name handed to every URLEncoder call in this class.
	 */
	private static final String UTF8 = "UTF-8";

	@Override
	public List<BackupJob> getNwBackupJobsContainingClient(VDR aVdr,
			VMClient aClient) throws UnsupportedEncodingException,
			VdrFlexException {

		// Delegates unchanged to the inherited BackupApi lookup.
		return super.getBackupJobsContainingClient(aVdr, aClient);
	}

	@Override
	public List<ClientBaseObject> getNetworkerBackupsByClient(VDR aVdr, Boolean includeReplication,
			Boolean refresh, String applianceHost) throws UnsupportedEncodingException,
			VdrFlexException {
		log.info("Trying to request all the clients that have at least one backup...");

		Builder service = null;
		// The vCenter name is the only path parameter; a null name makes URLEncoder throw before
		// any request is sent.
		service = buildWebResource(aVdr, DEFAULT_PORT, "/networker/vmClient/all/containingBackups/"
					+ URLEncoder.encode(aVdr.getVcenterName(), UTF8), MediaType.APPLICATION_XML, MediaType.APPLICATION_XML,
					Request.Method.POST);

		List<ClientBaseObject> clients;
		GenericEntity<NwRestApiInfo> nwRestInfo = new GenericEntity<NwRestApiInfo>(ActionApi.connInfo) {
		};
		// A null reply is logged and returned as null rather than as an empty list.
		clients = service.post(new GenericType<List<ClientBaseObject>>() {
		}, nwRestInfo);

		if (clients != null) {
			log.info("Retrieved " + clients.size() + " clients.");
		} else {
			log.error("Error trying to retrieve clients.");
		}

		return clients;
	}

	@Override
	public List<VMClient> getNetworkerBackupsAndClient(VDR aVdr, VMClient client)
			throws UnsupportedEncodingException {

		log.info("Trying to request all backups for a client that has at least one backup...");

		// Path segments are name, instance UUID and vCenter name in that order; each is encoded
		// separately so a slash in one cannot split the path.
		Builder service = buildWebResource(aVdr, DEFAULT_PORT,
				"/networker/vmClient/all/containingBackupsAndClient/"
						+ URLEncoder.encode(client.getName(), UTF8)
						+ "/"
						+ URLEncoder.encode(client.getInstanceUuid(),
								UTF8)
						+ "/"
						+ URLEncoder.encode(aVdr.getVcenterName(),
								UTF8), MediaType.APPLICATION_XML, MediaType.APPLICATION_XML,
				Request.Method.POST);

		List<VMClient> clients;
		GenericEntity<NwRestApiInfo> nwRestInfo = new GenericEntity<NwRestApiInfo>(ActionApi.connInfo) {
		};
		clients = service.post(new GenericType<List<VMClient>>() {
		}, nwRestInfo);

		if (clients != null) {
			log.info("Retrieved " + clients.size() + " clients.");
		} else {
			log.error("Error trying to retrieve clients.");
		}

		return clients;
	}

	@Override
	public List<Backup> getNetworkerBackupsForClient(VDR aVdr,
			VMClient client, String applianceHost) throws UnsupportedEncodingException, VdrFlexException {

		// A missing VDR returns null instead of throwing; the client is not checked, so a null
		// client fails at the logging line.
		if (aVdr == null) {
			log.error("No VDR information was recieved.");
			return null;
		}

		log.info("Trying to retrieve backups for client: '" + client.getName()
				+ "'  (client_uuid='" + client.getInstanceUuid()
				+ "', vcenter='" + aVdr.getVcenterName() + "', applianceHost='" + applianceHost + "')");

		Builder service = null;
		service = buildWebResource(	aVdr, DEFAULT_PORT,
				"/networker/vmClient/all/backupsForClient/"
						+ URLEncoder.encode(client.getName(), UTF8) + "/"
						+ URLEncoder.encode(client.getInstanceUuid(), UTF8) + "/"
						+ URLEncoder.encode(aVdr.getVcenterName(), UTF8) + "/"
						+ URLEncoder.encode(applianceHost, UTF8),
				MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Request.Method.POST);

		
		// The reply replaces this list, so a null reply from the server reaches the caller as
		// null.
		List<Backup> backups = new ArrayList<Backup>();
		try {
			GenericEntity<NwRestApiInfo> nwRestInfo = new GenericEntity<NwRestApiInfo>(ActionApi.connInfo) {
			};
			backups = service.post(new GenericType<List<Backup>>() {
			}, nwRestInfo);
		} catch (UniformInterfaceException e) {
			throw convertToFlexException(e);
		}

		log.info("Backups retrieved successfully.");

		return backups;
	}

	@Override
	public List<BackupJob> getNetworkerBackupJobs(VDR aVdr, Boolean refresh)
			throws VdrFlexException {

		log.info("Refresh..." + refresh);
		
		log.info("Trying to get backup jobs from: " + aVdr.getConnectionAddress() + " port: " + aVdr.getNetworkerPort());
		Builder service;
		// The refresh flag picks the "/jobs/refresh" path over "/jobs"; a null Boolean fails when
		// unboxed here.
		service = buildWebResource(aVdr, DEFAULT_PORT, refresh ? "/networker/backupJob/jobs/refresh"
				: "/networker/backupJob/jobs", MediaType.APPLICATION_XML, MediaType.APPLICATION_XML,
				Request.Method.POST);

		List<BackupJob> jobs = null;
		try {
			// The inner catch only logs a warning and rethrows the same exception; no second call
			// is made.
			try {
					GenericEntity<NwRestApiInfo> nwRestInfo = new GenericEntity<NwRestApiInfo>(ActionApi.connInfo) {
					};
					jobs = service.post(new GenericType<List<BackupJob>>() {
					}, nwRestInfo);
			} catch (RuntimeException ex) {
				log.warn("To be compatable, trying with old rest call..");
				throw ex;
			}
		} catch (UniformInterfaceException e) {
			throw convertToFlexException(e);
		}

		// A null reply returns null; an empty list is returned as is with a logged size of 0.
		if (jobs == null) {
			log.error("Could not retrieve any jobs.");
			return null;
		}

		log.error("Got the jobs: " + jobs.size());

		return jobs;
	}

	/**
	 * Builds one BackupJobStartInput per job, carrying its name and the shared flag, and posts
	 * them together; an empty job list posts an empty list.
	 */
	private VdrOperationResult networkerBackupJobStartMultiple(VDR aVdr,
			List<BackupJob> jobs, Boolean onlyOutOfDate) throws VdrFlexException {
		log.error("Trying to issue a back for a list of groups.");

		List<BackupJobStartInput> backupJobStartInputList = new ArrayList<BackupJobStartInput>();
		for (BackupJob backupJob : jobs) {
			log.info(backupJob.getName());
			BackupJobStartInput backupJobStartInput = new BackupJobStartInput();
			backupJobStartInput.setBackupJobName(backupJob.getName());
			backupJobStartInput.setOnlyOutOfDate(onlyOutOfDate);
			backupJobStartInputList.add(backupJobStartInput);
		}

		Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/networker/backupJob/startMultiple",
				MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Request.Method.POST);

		// The anonymous GenericEntity keeps the List element type so Jersey can serialize the
		// input list.
		GenericEntity<List<BackupJobStartInput>> genJobs = new GenericEntity<List<BackupJobStartInput>>(
				backupJobStartInputList) {
		};
		try {
			NwOutputMultipleList<NwReferenceId> nwOutputMultipleList = service
					.post(new GenericType<NwOutputMultipleList<NwReferenceId>>() {},
							genJobs);
			// The reply holds one NwOutput per started item, which is folded into error and
			// warning lists.
			return putErrorDetailIntoErrorItems(nwOutputMultipleList);
		} catch (UniformInterfaceException e) {
			log.error(e);
			throw convertToFlexException(e);
		}
	}

	@Override
	public VdrOperationResult networkerBackupJobStartMultiple(VDR aVdr,
			List<BackupJob> jobs) throws VdrFlexException {
		return networkerBackupJobStartMultiple(aVdr, jobs, false);
	}

	@Override
	public VdrOperationResult networkerBackupJobStartMultipleOutOfDate(VDR aVdr,
			List<BackupJob> jobs) throws VdrFlexException {
		return networkerBackupJobStartMultiple(aVdr, jobs, true);
	}

	/**
	 * For each output whose status is not SUCCESS, every message entry adds its key to a details
	 * list and its value to the matching items list, so index i of the items list pairs with index
	 * i of the details list. WARNING outputs feed the warning lists; any other non-success status
	 * feeds the error lists. Example: one output with status ERROR and messages {"E1":"jobA"}
	 * gives errorDetails ["E1"] and errorItems ["jobA"]. Entries go into the lists returned by the
	 * getters, and the result object itself is returned.
	 */
	private VdrOperationResult putErrorDetailIntoErrorItems(
			NwOutputMultipleList<NwReferenceId> nwOutputMultipleList) {
		VdrOperationResult vdrOperationResult = new VdrOperationResult();
		List<String> errorDetails = vdrOperationResult.getErrorDetails();
		List<String> errorItems = vdrOperationResult.getErrorItems();
		List<String> warningDetails = vdrOperationResult.getWarningDetails();
		List<String> warningItems = vdrOperationResult.getWarningItems();

		List<NwOutput<NwReferenceId>> nwOutputList = nwOutputMultipleList
				.getOutputList();
		for (NwOutput<NwReferenceId> nwOutput : nwOutputList) {
			// The status is compared with equals, so an output with a null status throws here.
			if (!nwOutput.getStatus().equals(NwBaseOutput.Status.SUCCESS)) {
				if (nwOutput.getStatus().equals(NwBaseOutput.Status.WARNING)) {
					Set<Map.Entry<String, String>> messageSet = nwOutput
							.getMessages().entrySet();
					for (Map.Entry<String, String> message : messageSet) {
						warningItems.add(message.getValue());
						warningDetails.add(message.getKey());
					}
				} else {
					Set<Map.Entry<String, String>> messageSet = nwOutput
							.getMessages().entrySet();
					for (Map.Entry<String, String> message : messageSet) {
						errorItems.add(message.getValue());
						errorDetails.add(message.getKey());
					}
				}
			}
		}

		return vdrOperationResult;
	}

	/**
	 * Same folding rule as the list variant, applied to a single output.
	 */
	private VdrOperationResult putErrorDetailIntoErrorItems(
			NwOutput<NwReferenceId> nwOutput) {
		VdrOperationResult vdrOperationResult = new VdrOperationResult();
		List<String> errorDetails = vdrOperationResult.getErrorDetails();
		List<String> errorItems = vdrOperationResult.getErrorItems();
		List<String> warningDetails = vdrOperationResult.getWarningDetails();
		List<String> warningItems = vdrOperationResult.getWarningItems();

		if (!nwOutput.getStatus().equals(NwBaseOutput.Status.SUCCESS)) {
			if (nwOutput.getStatus().equals(NwBaseOutput.Status.WARNING)) {
				Set<Map.Entry<String, String>> messageSet = nwOutput.getMessages()
						.entrySet();
				for (Map.Entry<String, String> message : messageSet) {
					warningItems.add(message.getValue());
					warningDetails.add(message.getKey());
				}
			} else {
				Set<Map.Entry<String, String>> messageSet = nwOutput.getMessages()
						.entrySet();
				for (Map.Entry<String, String> message : messageSet) {
					errorItems.add(message.getValue());
					errorDetails.add(message.getKey());
				}
			}
		}

		return vdrOperationResult;
	}

	/**
	 * Starts one job for one client, naming the client by its instance UUID and the job by name.
	 */
	@Override
	public VdrOperationResult backupNwClientNow(VDR aVdr,
			VMClient nwVmClient, BackupJob backupJob)
			throws UnsupportedEncodingException, VdrFlexException {

		Builder service = buildWebResource(
				aVdr,
				DEFAULT_PORT,
				"/networker/backupJob/startSingleClientPolicy",
				MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Request.Method.POST);

		BackupJobStartSingleClientInput backupJobStartSingleClientInput = new BackupJobStartSingleClientInput();
		backupJobStartSingleClientInput.setClientUuid(nwVmClient
				.getInstanceUuid());
		backupJobStartSingleClientInput.setBackupJobName(backupJob.getName());
		try {
			// The reply's output is logged before its status is folded into the returned result.
			NwOutput<NwReferenceId> nwOutput = service.post(
					new GenericType<NwOutput<NwReferenceId>>() {},
					backupJobStartSingleClientInput);
			log.info("Backup requested for client " + nwVmClient.getName()
					+ "\t" + nwOutput.getOutput());

			return putErrorDetailIntoErrorItems(nwOutput);
		} catch (UniformInterfaceException e) {
			log.error(e);
			throw convertToFlexException(e);
		}
	}

	/**
	 * Like the start-multiple worker, but each input also carries the job's unique id as its
	 * policy name plus the shared connInfo, and the list is posted to the policies endpoint.
	 */
	private VdrOperationResult networkerBackupJobStartPolicies(VDR aVdr,
			List<BackupJob> jobs, Boolean onlyOutOfDate)
			throws VdrFlexException {

		log.error("Trying to issue a start polciy for a list of groups.");

		List<BackupJobStartInput> backupJobStartInputList = new ArrayList<BackupJobStartInput>();
		for (BackupJob backupJob : jobs) {
			log.info(backupJob.getName());
			BackupJobStartInput backupJobStartInput = new BackupJobStartInput();
			backupJobStartInput.setBackupJobName(backupJob.getName());
			// The job's unique id is sent as the policy name.
			backupJobStartInput.setBackupJobPolicyName(backupJob.getUniqueId());
			backupJobStartInput.setOnlyOutOfDate(onlyOutOfDate);
			backupJobStartInput.setConnInfo(ActionApi.connInfo);
			backupJobStartInputList.add(backupJobStartInput);
		}

		Builder service = buildWebResource(aVdr, DEFAULT_PORT,
				"/networker/backupJob/startPolicies",
				MediaType.APPLICATION_XML, MediaType.APPLICATION_XML,
				Request.Method.POST);

		GenericEntity<List<BackupJobStartInput>> genJobs = new GenericEntity<List<BackupJobStartInput>>(
				backupJobStartInputList) {
		};
		try {
			NwOutputMultipleList<NwReferenceId> nwOutputMultipleList = service
					.post(new GenericType<NwOutputMultipleList<NwReferenceId>>() {},
							genJobs);
			return putErrorDetailIntoErrorItems(nwOutputMultipleList);
		} catch (UniformInterfaceException e) {
			log.error(e);
			throw convertToFlexException(e);
		}
	}

	@Override
	public VdrOperationResult networkerBackupJobStartPolicies(VDR aVdr,
			List<BackupJob> jobs) throws VdrFlexException {
		return networkerBackupJobStartPolicies(aVdr, jobs, false);
	}

	@Override
	public VdrOperationResult networkerBackupJobStartPoliciesOutOfDate(
			VDR aVdr, List<BackupJob> jobs) throws VdrFlexException {
		return networkerBackupJobStartPolicies(aVdr, jobs, true);
	}

	/**
	 * Copies the job's header fields into a BackupJobEditInput and splits its items: disks become
	 * VirtualDisk entries, and other items become plain identifier strings.
	 */
	@Override
	public VdrOperationResult networkerEditBackupJob(VDR aVdr, BackupJob newJob) throws VdrFlexException {

		log.error("Editing networker backup job");

		Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/networker/backupJob/edit",
				MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Request.Method.POST);

		BackupJobEditInput input = new BackupJobEditInput();

		input.setConnInfo(ActionApi.connInfo);
		input.setDescription(newJob.getDescription());
		input.setGroupName(newJob.getGroupName());
		input.setName(newJob.getName());
		input.setUniqueId(newJob.getUniqueId());

		List<String> items = new ArrayList<String>();
		List<VirtualDisk> diskItems = new ArrayList<VirtualDisk>();
		for (VMBaseObject currJobItem : newJob.getItems()) {
			String uuid = "";

			// VMDisk is tested first, so disks never reach the identifier branch.
			if (currJobItem instanceof VMDisk) {
				VMDisk currDisk = (VMDisk) currJobItem;

				log.error("Adding disk to items - client instance uuid: "
						+ currDisk.getClientInstanceUUID());
				log.error("Adding disk to items - UUID:" + currDisk.getFilename());

				VirtualDisk newDisk = new VirtualDisk();

				newDisk.setFilename(currDisk.getFilename());
				// The disk's last known path is sent as the moref path and the owning client's
				// instance UUID as the VM moref id.
				newDisk.setMorefPath(currDisk.getLastKnownPath());
				newDisk.setUuid(currDisk.getUniqueId());
				newDisk.setVmMorefId(currDisk.getClientInstanceUUID());
				
				diskItems.add(newDisk);
			} else {
				// A VMClient is identified by its instance UUID; any other item by its provider
				// value, which fails if that provider is null.
				if (currJobItem instanceof VMClient) {
					uuid = ((VMClient) currJobItem).getInstanceUuid();
				} else {
					uuid = currJobItem.getProvider_().getValue();
				}
				items.add(uuid);
			}
			
		}

		input.setItems(items);
		input.setDiskItems(diskItems);

		VdrOperationResult jobResult = null;

		try {
			// The server's VdrOperationResult is returned directly, without the status folding
			// used by the start calls.
			jobResult = service.post(VdrOperationResult.class, input);
		} catch (UniformInterfaceException e) {
			log.error("Exception: " + e.getLocalizedMessage(), e);
			throw convertToFlexException(e);
		}

		log.info("Successfully saved.");

		return jobResult;
	}

}
