/*
 * Client for the nw server's REST endpoints for backups, protection groups, job groups, policies
 * and VM backup inspection. Each call gets an NwRestApiInfo host. Every method builds a path and
 * gets a JSON request builder from the inherited buildWebResource. It then sends one GET or POST
 * and maps the reply with readEntity, or with a Jackson ObjectMapper set to ignore unknown fields.
 * No state is kept between calls. Failure handling differs by method: some throw RuntimeException,
 * some return null or an empty list, and some only log, so callers must know which contract they
 * are using.
 */
package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.nwrestapi.BackupApiif;
import com.emc.nw.model.nwrestapi.Backup;
import com.emc.nw.model.nwrestapi.BackupIntance;
import com.emc.nw.model.nwrestapi.BackupList;
import com.emc.nw.model.nwrestapi.Job;
import com.emc.nw.model.nwrestapi.JobList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.Policy;
import com.emc.nw.model.nwrestapi.PolicyList;
import com.emc.nw.model.nwrestapi.PolicyRestart;
import com.emc.nw.model.nwrestapi.ProtectionGroup;
import com.emc.nw.model.nwrestapi.VMwareVmdkWorkItem;
import com.emc.nw.model.nwrestapi.VMwareWorkItemOpUpdate;
import com.emc.nw.model.nwrestapi.VmwareWorkItemSelection;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.core.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * Prototype scope makes Spring create a new instance on each lookup; the only field is the static
 * logger, so instances carry no request state.
 */
@Service("BackupApi")
@Scope("prototype")
public class BackupApi extends NwRestApiBase implements BackupApiif {

	private static final Logger log = LoggerFactory.getLogger(BackupApi.class);

	/**
	 * Fetches one backup under a client's path. clientId and backupId go into the path unencoded,
	 * so they must already be path-safe. Only status 200 yields a Backup, mapped by readEntity;
	 * any other status throws RuntimeException.
	 */
	@Override
	public Backup getBackupDetail(NwRestApiInfo host, String clientId, String backupId)
			throws UnsupportedEncodingException {
				
		log.debug("Requesting backup info for backup ID: {}", backupId);
		
		String path = String.format("/global/clients/%s/backups/%s", clientId, backupId);

		Invocation.Builder service = buildWebResource(host, path, "application/json", "application/json");
		Response response = service.get();

		if (response.getStatus() == Response.Status.OK.getStatusCode()) {
			return response.readEntity(Backup.class);
		} else {
			log.error("Failed to fetch backup details. HTTP status: {}", response.getStatus());
			throw new RuntimeException("Failed to fetch backup details");
		}
	}
	
	/**
	 * The query string is appended after the '?' as given, with spaces sent as %20, so a query
	 * such as name=a b is sent as name=a%20b. A 200 reply is parsed into BackupList, and a mapping error
	 * propagates as a Jackson exception; any other status is logged and gives an empty list.
	 */
	@Override
	public List<Backup> getClientBackups(NwRestApiInfo host, String query)
			throws UnsupportedEncodingException, JsonMappingException, JsonProcessingException {

		log.debug("Requesting backups for query: {}", query);

		String path = "/global/backups?" + query.replace(" ", "%20");
		
		Invocation.Builder service = buildWebResource(host, path, "application/json", "application/json");
		Response response = service.get();

		if (response.getStatus() == Response.Status.OK.getStatusCode()) {
			String jsonResponse = response.readEntity(String.class);
			
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			
			BackupList backupList = mapper.readValue(jsonResponse, BackupList.class);
			return backupList.getBackups();
		} else {
			log.error("Failed to fetch backups. HTTP status: {}", response.getStatus());
			return new ArrayList<>();
		}
	}
	
	
	
	/**
	 * Looks a backup up by id alone. It returns null both for a non-200 status and for JSON that
	 * Jackson cannot map, because both catch blocks only print or log, so callers must null-check
	 * the result.
	 */
	@Override
	public Backup getBackupDetailFromId(NwRestApiInfo host,String backupId)
			throws UnsupportedEncodingException {

		log.debug("Requesting all backup info on a nw server for backup id : {}", backupId);

		String path = "/global/backups/" + backupId;

		Invocation.Builder service = buildWebResource(host, path, "application/json", "application/json");

		Response response = service.get();
		Backup backupInfo = null;

		if (response.getStatus() == Response.Status.OK.getStatusCode()) {
			// Use jackson to convert json object to backupinfo object.
			String jsonResponse = response.readEntity(String.class);

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

			// Converting json to obj.
			try {
				backupInfo = mapper.readValue(jsonResponse, Backup.class);
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (JsonProcessingException e) {
				e.printStackTrace();
				log.error("Failed to fetch backups details. HTTP status: {}", response.getStatus());
			}

		} else {
			log.error("Failed to fetch backups. HTTP status: {}", response.getStatus());

		}
		return backupInfo;

	}
	
	/**
	 * @purpose : Calling nw server to get unqiue instance details for VM backups
	 * @param : String backupId(nwserver id of backup) and String instanceId
	 *          (instances)
	 *
	 */
	@Override
	public BackupIntance getBackupInstance(NwRestApiInfo host,String backupId, String instanceId)

			throws UnsupportedEncodingException {

		log.debug("Requesting all backup info on a nw server for backup id=" + backupId + " and instanceId="
				+ instanceId);

		String path = "/global/backups/" + backupId + "/instances/" + instanceId;
		
		// Uses the overload with three extra flags (false, true, false), the same set
		// getBackupsByVm and validateAdminLogin pass, unlike getBackupDetailFromId.
		Invocation.Builder service = buildWebResource(host, path, "application/json", "application/json", false, true,
				false);

		Response response = service.get();
		// Stays null unless a 200 reply maps cleanly, so null stands for both HTTP and parse
		// failures.
		BackupIntance buInstance = null;
		
		if (response.getStatus() == Response.Status.OK.getStatusCode()) {
			// Use jackson to convert json object to backupinfo object.
			String jsonResponse = response.readEntity(String.class);

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

			// Converting json to obj.
			try {
				buInstance = mapper.readValue(jsonResponse, BackupIntance.class);
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (JsonProcessingException e) {
				e.printStackTrace();
				log.error("Failed to fetch backups details. HTTP status: {}", response.getStatus());
			}

		} else {
			log.error("Failed to fetch backups. HTTP status: {}", response.getStatus());

		}
		return buInstance;
		
	}

	/**
	 * Unlike getClientBackups, mapping errors are caught here, so the caller gets either the
	 * parsed list or a new empty list, whether parsing failed or the status was not 200.
	 */
	@Override
	public List<Backup> getBackups(NwRestApiInfo host,String clientId) throws UnsupportedEncodingException {

		log.debug("Requesting all global backups on a nw server for clientid : " + clientId);

		String path = "/global/clients/" + clientId + "/backups";

		Invocation.Builder service = buildWebResource(host, path, "application/json", "application/json");

		Response response = service.get();

		if (response.getStatus() == Response.Status.OK.getStatusCode()) {
			// Use jackson to convert json object to list of backupobjects.
			String jsonResponse = response.readEntity(String.class);

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			BackupList backupList = null;
			// Converting json to list of obj.
			try {
				backupList = mapper.readValue(jsonResponse, BackupList.class);
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (JsonProcessingException e) {
				e.printStackTrace();
				log.error("Failed to fetch backups details.", response.getStatus());
			}
			// backupList is still null only when readValue threw, which turns a parse failure into
			// an empty result.
			return backupList != null ? backupList.getBackups() : new ArrayList<Backup>();
		} else {
			log.error("Failed to fetch backups. HTTP status: {}", response.getStatus());
			return new ArrayList<Backup>();
		}
	}
	
	
	/**
	 * @purpose : Start the policy workflow
	 * @param : String policy, String workflow, boolean onlyOOD
	 */
	@Override
	public void startWorkflow(NwRestApiInfo host,String policy, String workflow, boolean onlyOOD)
			throws UnsupportedEncodingException {
		
		log.info("Attempting to start policy workflow: {}", workflow);
		
		// Policy and workflow names are URL-encoded as path segments, so a name such as Gold
		// Policy is sent as Gold+Policy.
		String path = String.format("/global/protectionpolicies/%s/workflows/%s/op/backup",
									URLEncoder.encode(policy, StandardCharsets.UTF_8.name()),
									URLEncoder.encode(workflow, StandardCharsets.UTF_8.name()));
		
		Invocation.Builder service = buildWebResource(host, path, "application/json", "application/json");
		
		// The body defaults to an empty JSON object. When onlyOOD is set, it is replaced by a
		// serialized PolicyRestart with restart set to true. If that serialization fails, the
		// empty object is sent instead.
		String jsonRestart = "{}";
		if (onlyOOD) {
			PolicyRestart restart = new PolicyRestart();
			restart.setRestart(true);
			try {
				jsonRestart = new ObjectMapper().writeValueAsString(restart);
			} catch (Exception e1) {
				log.error("Couldn't create restart JSON object", e1);
			}
		}
		
		// The status is only logged: a rejected start neither throws nor returns a value, so
		// callers cannot tell success from failure through this method.
		Response response = service.post(Entity.json(jsonRestart));
		log.info("Workflow start response status: {}", response.getStatusInfo());
	}

	/**
	 * @purpose : Get the VMware workitems from protection groups
	 * @param : String group
	 * @output : Work items if any
	 */
	@Override
	public ProtectionGroup getProtectionGroup(NwRestApiInfo host,String groupName) throws UnsupportedEncodingException {
		
		log.debug("Requesting protection group for: {}", groupName);
		
		String path = String.format("/global/protectiongroups/%s", URLEncoder.encode(groupName, StandardCharsets.UTF_8.name()));
		
		Invocation.Builder service = buildWebResource(host, path, "application/json", "application/json");
		Response response = service.get();
		
		// Only a 200 whose body maps to ProtectionGroup returns. A parse failure falls through to
		// the same RuntimeException as a bad status, and the log line then shows status 200.
		if (response.getStatus() == Response.Status.OK.getStatusCode()) {
			try {
				return response.readEntity(ProtectionGroup.class);
			} catch (Exception ex) {
				log.error("Could not parse protection group response: {}", ex.getMessage());
			}
		} 
		
		log.error("Failed to fetch protection group. HTTP Status: {}", response.getStatus());
		throw new RuntimeException("Failed to fetch protection group");
	}

	/**
	 * @purpose : Update the VMware workitems in protection groups
	 * @param : String group, workItems
	 * @output : boolean : success
	 */
	@Override
	public boolean updateProtectionGroup(NwRestApiInfo host,String groupName, List<String> addItems, List<String> deleteItems, List<VMwareVmdkWorkItem> addDisks,
			List<VMwareVmdkWorkItem> deleteDisks) throws UnsupportedEncodingException {
		
		// Becomes true only when the POST answers 200; serialization or transport exceptions are
		// caught below and leave it false.
		boolean retVal = false;
		
		log.debug("Attempting to update group: {}", groupName);
		
		String path = String.format("/global/protectiongroups/%s/op/updatevmwareworkitems", URLEncoder.encode(groupName, StandardCharsets.UTF_8.name()));
		
		Invocation.Builder service = buildWebResource(host, path, "application/json", "application/json");
		
		// One request carries both additions and removals. Each side gets its own
		// VmwareWorkItemSelection and is attached only when it holds something.
		VMwareWorkItemOpUpdate updateObj = new VMwareWorkItemOpUpdate();
		
		List<String> containerMorefsAdd = new ArrayList<String>();
		List<String> vmUuidsAdd = new ArrayList<String>();
		
		List<String> containerMorefsDel = new ArrayList<String>();
		List<String> vmUuidsDel = new ArrayList<String>();
		
		VmwareWorkItemSelection addItemSelection = new VmwareWorkItemSelection();
		
		if (addItems != null && (!addItems.isEmpty())) {
			for (String addItem : addItems) {
				 // VM UUIDs contain more than three dashes; anything else is a container MoRef
				 String[] uuidType = addItem.split("-");
				 // A UUID such as 4210aaaa-bbbb-cccc-dddd-eeeeffff0000 splits into five parts and
				 // goes to vmUuidsAdd, while a MoRef such as vm-42 splits into two parts and goes
				 // to containerMorefsAdd.
				 if (uuidType.length > 3) {
					vmUuidsAdd.add(addItem);
				} else {
					containerMorefsAdd.add(addItem);	
				}			 
			}
			addItemSelection.setContainerMorefs(containerMorefsAdd);
			addItemSelection.setVmUuids(vmUuidsAdd);
		}
		
		if (addDisks != null && (!addDisks.isEmpty())) {
			addItemSelection.setVmdks(addDisks);
		}
		
		// The vCenter hostname from host is set, and the selection attached, only when some
		// container, VM or disk is being added; otherwise addWorkItems stays unset on the request
		// object.
		if ((!containerMorefsAdd.isEmpty()) || (!vmUuidsAdd.isEmpty()) || (addDisks != null && !addDisks.isEmpty())) {
			addItemSelection.setvCenterHostname(host.getvCenter());	
			updateObj.setAddWorkItems(addItemSelection);
		}
		
		VmwareWorkItemSelection delItemSelection = new VmwareWorkItemSelection();
		
		if (deleteItems != null && (!deleteItems.isEmpty())) {
			for (String delItem : deleteItems) {
				 // Same part-count rule as for additions: more than three parts counts as a VM
				 // UUID, anything else as a container MoRef.
				 String[] uuidType = delItem.split("-");
				 if (uuidType.length > 3) {
					vmUuidsDel.add(delItem);
				} else {
					containerMorefsDel.add(delItem);	
				}			 
			}
			delItemSelection.setContainerMorefs(containerMorefsDel);
			delItemSelection.setVmUuids(vmUuidsDel);
		}
		
		if (deleteDisks != null && (!deleteDisks.isEmpty())) {
			delItemSelection.setVmdks(deleteDisks);
		}
		
		// Mirrors the add side: removals are attached, with the vCenter hostname, only when some
		// container, VM or disk is listed.
		if ((!containerMorefsDel.isEmpty()) || (!vmUuidsDel.isEmpty()) || (deleteDisks != null && !deleteDisks.isEmpty())) {
			delItemSelection.setvCenterHostname(host.getvCenter());	
			updateObj.setDeleteWorkItems(delItemSelection);
		}
		
		try {
			// Serialization and the POST share one try, so a Jackson error and a client error are
			// handled alike: logged, with false returned.
			String jsonUpdate = new ObjectMapper().writeValueAsString(updateObj);
			Response response = service.post(Entity.json(jsonUpdate));
		
			if (response.getStatus() == Response.Status.OK.getStatusCode()) {
				log.info("Update successful for group: {}", groupName);
				retVal = true;			
			} else {
				log.error("Update failed. HTTP Status: {}", response.getStatus());
			}
		} catch (Exception e1) {
			log.error("Couldn't create or send update JSON object", e1);
		}
		
		return retVal;
	}
	
	/**
	 * @purpose : Get the jobs of the named job group
	 * @param : String group
	 * @output : Jobs if any
	 */
	@Override
	public List<Job> getGroupJobs(NwRestApiInfo host,String groupName) throws UnsupportedEncodingException {
		
		log.debug("Requesting job groups for: {}", groupName);
		
		// Only the group name is encoded; the q=name:'...' filter around it is sent literally, so
		// Daily Group goes out as q=name:'Daily+Group'.
		String path = String.format("/global/jobgroups?q=name:'%s'", URLEncoder.encode(groupName, StandardCharsets.UTF_8.name()));
		
		Invocation.Builder service = buildWebResource(host, path, "application/json", "application/json");
		Response response = service.get();
		
		// A parse failure on a 200 reply falls through to the RuntimeException below, logged with
		// status 200.
		if (response.getStatus() == Response.Status.OK.getStatusCode()) {
			try {
				String jsonResponse = response.readEntity(String.class);

				ObjectMapper mapper = new ObjectMapper();
				mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				JobList jobList = mapper.readValue(jsonResponse, JobList.class);
			
				return jobList.getJobs();
			} catch (Exception ex) {
				log.error("Could not parse job groups response: {}", ex.getMessage());
			}
		} 
		
		log.error("Failed to fetch job groups. HTTP Status: {}", response.getStatus());
		throw new RuntimeException("Failed to fetch job groups");
	}

	/**
	 * @purpose : Get all the protection policies for the specified NetWorker
	 * @param : NwRestApiInfo host
	 * @output : Policies if any
	 */
	@Override
	public List<Policy> getPolicies(NwRestApiInfo host) throws UnsupportedEncodingException {
		
		log.info("Requesting all global policies");

		String path = "/global/protectionpolicies";
				
		Invocation.Builder service = buildWebResource(host, path, "application/json", "application/json");
		Response response = service.get();
		
		// Same contract as getProtectionGroup: the policy list on a mapped 200, and a
		// RuntimeException for a bad status or an unmappable body.
		if (response.getStatus() == Response.Status.OK.getStatusCode()) {
			try {
				return response.readEntity(PolicyList.class).getPolicies();
			} catch (Exception ex) {
				log.error("Could not parse policies response: {}", ex.getMessage());
			}
		}
		
		log.error("Failed to fetch policies. HTTP Status: {}", response.getStatus());
		throw new RuntimeException("Failed to fetch policies");
	}
	
	/**
	 * @purpose : Get all backups for the given VM.
	 * @param : String vcenterName
	 * @param : String vmId : VM identifier
	 * @param : String query : filter query
	 * @output : list of backups
	 */
	@Override
	public List<Backup> getBackupsByVm(NwRestApiInfo host,String vcenterName, String vmId, String query) throws UnsupportedEncodingException {
		
		log.info("Requesting all backups for VM '{}' and vcenter '{}' with query '{}'", vmId, vcenterName, query);

		// vcenterName and vmId are encoded, but query is appended raw right after "backups". The
		// caller therefore supplies its own leading '?' and any encoding, and an empty query gives
		// the bare backups path.
		String path = String.format("/global/vmware/vcenters/%s/protectedvms/%s/backups%s",
								URLEncoder.encode(vcenterName, StandardCharsets.UTF_8.name()),
								URLEncoder.encode(vmId, StandardCharsets.UTF_8.name()),
								query);
			
		Invocation.Builder service = buildWebResource(host, path, "application/json", "application/json", false, true, false);
		
		log.debug("service.get() = "+service.get());
		
		Response response = service.get();
		
		log.info("Got response. getStatus= " + response.getStatus());
		// Starts as an empty BackupList so the final return has an object to read when the status
		// is not 200 or parsing throws; a clean parse returns from inside the try.
		BackupList backupList = new BackupList();
		
		if (response.getStatus() == Response.Status.OK.getStatusCode()) {
			try {
				String jsonResponse = response.readEntity(String.class);
				
				ObjectMapper objectMapper = new ObjectMapper();
				objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				backupList = objectMapper.readValue(jsonResponse, BackupList.class);

				// The Object cast lets the conditional mix the numeric count with the string -1 as
				// one log argument.
				log.info("Number of backups: {}", backupList != null ? (Object) backupList.getCount() : "-1");
				return backupList != null ? backupList.getBackups() : null;
			} catch (Exception e) {
				log.error("Could not read the list of backups", e);
			}
		} else {
			log.error("Failed to fetch backups. HTTP Status: {}", response.getStatus());
		}
		
		return backupList.getBackups();
	}

	/**
	 * Triggers an inspection of the given VM backup, or of one of its clones when a clone ID is given.
	 */
	@Override
	public Response inspectAppBackupSession(NwRestApiInfo host, String vcenterName, String vmId, String backupId, String cloneId) throws UnsupportedEncodingException {
		
		log.info("Inspect app backup. Backup ID: {}, Clone ID: {}", backupId, cloneId);

		String path;
		
		// A non-null cloneId selects the instance-level path for that clone; otherwise the backup
		// itself is inspected. Every id is URL-encoded as a path segment.
		if (cloneId != null) {
			log.info("Querying /global/vmware/vcenters/ for clone ID: " + cloneId);
			path = String.format("/global/vmware/vcenters/%s/protectedvms/%s/backups/%s/instances/%s/op/inspectbackup",
									URLEncoder.encode(vcenterName, StandardCharsets.UTF_8.name()),
									URLEncoder.encode(vmId, StandardCharsets.UTF_8.name()),
									URLEncoder.encode(backupId, StandardCharsets.UTF_8.name()),
									URLEncoder.encode(cloneId, StandardCharsets.UTF_8.name()));
		} else {
			log.info("Querying /global/vmware/vcenters/ without clone ID");
			path = String.format("/global/vmware/vcenters/%s/protectedvms/%s/backups/%s/op/inspectbackup",
									URLEncoder.encode(vcenterName, StandardCharsets.UTF_8.name()),
									URLEncoder.encode(vmId, StandardCharsets.UTF_8.name()),
									URLEncoder.encode(backupId, StandardCharsets.UTF_8.name()));
		}
		
		Invocation.Builder service = buildWebResource(host, path, "application/json", "application/json", true, true, false);
		// The POST body is an empty JSON object; everything the call needs is in the path.
		Response response = service.post(Entity.json("{}"));

		// Only 200 is logged as success; other statuses log the status line and headers. The
		// Response is returned in either case, so the caller must check its status.
		if (response.getStatus() == Response.Status.OK.getStatusCode()) {
			log.info("Inspection successful for backup ID: {}, clone ID: {}", backupId, cloneId);
		} else {
			log.error("Inspection failed. HTTP Status: {}", response.getStatus());
			log.error("getStatusInfo::"+response.getStatusInfo());
			log.error("getStringHeaders::"+response.getStringHeaders());
			log.error("getHeaders::"+response.getHeaders());
		}

		return response;
	}
}
