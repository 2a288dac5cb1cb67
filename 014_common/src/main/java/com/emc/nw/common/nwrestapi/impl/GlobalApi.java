/*
 * Wraps the NW server's REST endpoints under /global in typed calls that return model objects. It
 * covers jobs, job indications, recovers, vCenters, VMs, vProxies, clients, volumes, devices,
 * pools, configuration and statistics. Nearly every method follows one path: an inherited
 * NwRestApiBase builder produces an Invocation.Builder for a path and query, the call runs, the
 * body is read as a String and mapped by a per-call Jackson ObjectMapper that ignores unknown
 * fields, and a finally block passes the Response to NwRestClientSingleton.closeResponse. Parse
 * failures are logged and become null, empty or default results rather than exceptions.
 * getBackupJobs batches ids into getAllSaveJobs, getVCenters and validateVCenter filter through
 * findByValidVCenter, and refreshAllVCenters polls getMountJob; no state is shared between calls
 * beyond the static logger.
 */
package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.nwrestapi.GlobalApiif;
import com.emc.nw.common.util.JaxbUtils;
import com.emc.nw.model.nwrestapi.BackupOpVmMount;
import com.emc.nw.model.nwrestapi.Client;
import com.emc.nw.model.nwrestapi.ClientList;
import com.emc.nw.model.nwrestapi.Device;
import com.emc.nw.model.nwrestapi.DeviceList;
import com.emc.nw.model.nwrestapi.Job;
import com.emc.nw.model.nwrestapi.JobIndication;
import com.emc.nw.model.nwrestapi.JobIndicationList;
import com.emc.nw.model.nwrestapi.JobList;
import com.emc.nw.model.nwrestapi.JobOpCancel;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.Pool;
import com.emc.nw.model.nwrestapi.PoolList;
import com.emc.nw.model.nwrestapi.Recover;
import com.emc.nw.model.nwrestapi.RecoverList;
import com.emc.nw.model.nwrestapi.ServerConfiguration;
import com.emc.nw.model.nwrestapi.Statistics;
import com.emc.nw.model.nwrestapi.VCenterList;
import com.emc.nw.model.nwrestapi.VProxy;
import com.emc.nw.model.nwrestapi.VProxyList;
import com.emc.nw.model.nwrestapi.VcenterInfo;
import com.emc.nw.model.nwrestapi.Version;
import com.emc.nw.model.nwrestapi.VmwareVm;
import com.emc.nw.model.nwrestapi.VmwareVmList;
import com.emc.nw.model.nwrestapi.Volume;
import com.emc.nw.model.nwrestapi.VolumeList;
import com.emc.nw.model.vcenter.Datastore;
import com.emc.nw.model.vcenter.Root;
import com.emc.nw.model.vcenter.VCenter;
import com.emc.nw.model.vcenter.XmlData;
import com.emc.nw.model.vproxyapi.MountJob;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.core.GenericType;
import jakarta.ws.rs.core.Response;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * Registered as the Spring bean "GlobalApi" with prototype scope, so the container builds a new
 * instance for every lookup or injection point instead of sharing one. The class holds no instance
 * fields, and all request building comes from the inherited NwRestApiBase helpers.
 */
@Service("GlobalApi")
@Scope("prototype")
public class GlobalApi extends NwRestApiBase implements GlobalApiif {

	private static final Logger log = LoggerFactory.getLogger(GlobalApi.class);

	/**
	 * Checks credentials with one GET on the API root using a copy of the connection info. It
	 * returns true only when the server answers with a 2xx status. Every failure, including
	 * connection exceptions, is logged and reported as false rather than thrown.
	 */
	@Override
	public boolean validateNwLogin(NwRestApiInfo info) throws UnsupportedEncodingException {
		boolean isValidated = false;
		log.info("Testing provided credentials for NW calls");
		// The copy keeps host, user, password, port and the authc address and port, and passes an
		// empty string for the remaining constructor argument. Whatever the caller's info holds in
		// that field therefore never reaches this request.
		Invocation.Builder service = buildWebResource(
				new NwRestApiInfo(info.getHost(), info.getUser(), info.getPass(), info.getPort(), "", info.getAuthcIp(), info.getAuthcPort()),
				"/", "application/json", "application/json");
		// try-with-resources closes the Response on every path, including when the status check or
		// the logging throws.
		try (Response response = service.get()) {
			log.info("Got response. Status: {}", response.getStatus());
			// The family comparison accepts the whole 2xx range, so 200 and 204 both validate.
			// Statuses such as 401 or 503 fall through to the error branch.
			if (response.getStatusInfo().getFamily() == Response.Status.Family.SUCCESSFUL) {
				isValidated = true;
			} else {
				log.error("Validation failed. Status: {}, Reason: {}", response.getStatus(),
						response.getStatusInfo().getReasonPhrase());
			}
		} catch (Exception e) {
			log.error("Error validating credentials: {}", e.getMessage(), e);
		}
		log.info("isValidated: {}", isValidated);
		return isValidated;
	}

	/**
	 * Answers whether callingHost resolves to one of the vCenters registered on the server. A
	 * blank or null host returns false before any network call is made. Otherwise the vCenter list
	 * is fetched and passed to findByValidVCenter with the host as a one-element array. The result
	 * is true only if that lookup yields at least one match.
	 */
	@Override
	public boolean validateVCenter(NwRestApiInfo info, String callingHost) throws UnsupportedEncodingException {
		if (StringUtils.isBlank(callingHost)) {
			log.error("Calling host is blank");
			return false;
		}
		log.info("Testing calling host for valid vCenter");
		Invocation.Builder service = buildWebResource(info, "/global/vmware/vcenters/", "application/json",
				"application/json");
		VCenterList vCenterList = null;
		try (Response response = service.get()) {
			log.info("Got response. Status: {}", response.getStatus());
			if (response.getStatusInfo().getFamily() == Response.Status.Family.SUCCESSFUL) {
				// A new mapper per call with FAIL_ON_UNKNOWN_PROPERTIES switched off lets the
				// response carry fields that the model class does not declare. The same setup
				// repeats in almost every method below.
				ObjectMapper objectMapper = new ObjectMapper();
				objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				vCenterList = objectMapper.readValue(response.readEntity(String.class), VCenterList.class);
				log.debug("vCenterList: {}", vCenterList);
				// Returning inside the try still lets try-with-resources close the response first.
				// findByValidVCenter checks the status a second time, and that check always passes
				// here because this branch is reached only on 2xx.
				return !findByValidVCenter(response, new String[] { callingHost }, vCenterList).isEmpty();
			} else {
				log.error("Failed to validate vCenter. Status: {}, Reason: {}", response.getStatus(),
						response.getStatusInfo().getReasonPhrase());
			}
		} catch (Exception e) {
			log.error("Error validating vCenter: {}", e.getMessage(), e);
		}
		return false;
	}

	private List<VcenterInfo> findByValidVCenter(Response response, String[] vcenterHosts, VCenterList vCenterList) {
		// Sized to the input count, since each host adds at most one entry. Duplicate input hosts
		// can each add the same VcenterInfo again.
		List<VcenterInfo> validVcenters = new ArrayList<>(vcenterHosts.length);
		if (response.getStatusInfo().getFamily() == Response.Status.Family.SUCCESSFUL) {
			for (String vCenterHost : vcenterHosts) {
				String callingAddr = "";
				String callingFQDN = "";
				try {
					// getByName accepts either a hostname or a literal IP. For a literal IP,
					// getCanonicalHostName does a reverse lookup and falls back to the address
					// text when no name is found.
					InetAddress inetAddress = InetAddress.getByName(vCenterHost);
					callingAddr = inetAddress.getHostAddress();
					callingFQDN = inetAddress.getCanonicalHostName();
				} catch (UnknownHostException e) {
					log.error("Failed to resolve inet address for vCenter details for host: {}", vCenterHost, e);
					// continue skips only this host; the remaining hosts in the array are still
					// matched.
					continue;
				}
				log.info("vCenter host: {}, addr: {}, fqdn: {}", vCenterHost, callingAddr, callingFQDN);
				for (VcenterInfo currVCenter : vCenterList.getVCenters()) {
					log.info("Comparing with vCenter: {}", currVCenter.getName());
					// The name comparison ignores case, but the address comparison is plain string
					// equality on the text that getHostAddress produced.
					if (currVCenter.getName().equalsIgnoreCase(callingFQDN)
							|| (currVCenter.getName().equals(callingAddr))) {
						validVcenters.add(currVCenter);
						// break stops at the first matching vCenter, so one host never contributes
						// two entries.
						break;
					}
				}
			}
		} else {
			log.error("Validation of vCenter failed. Response Status: {}, Reason: {}", response.getStatus(),
					response.getStatusInfo().getReasonPhrase());
		}
		return validVcenters;
	}

	/**
	 * Starts a VM mount by POSTing mountInfo as JSON to the vmmount operation of a protected VM's
	 * backup. A non-null cloneId targets that specific clone instance; a null cloneId targets the
	 * backup itself. The Response is returned without being closed, so the caller reads its status
	 * or body and is responsible for closing it.
	 */
	@Override
	public Response generateMount(NwRestApiInfo host, BackupOpVmMount mountInfo, String backupId, String cloneId,
			String flrAgentUser, String flrAgentPassword, boolean flrKeepAgent, String clientUUID)
			throws UnsupportedEncodingException {
		log.info("Generating mount for browse on backup id: " + backupId + " and clone id: " + cloneId);
		Invocation.Builder service = null;
		if (cloneId != null) {
			log.info("1. Querying /global/vmware/vcenters/ ...");
			// The path is /global/vmware/vcenters/{target
			// vCenter}/protectedvms/{clientUUID}/backups/{backupId}/instances/{cloneId}/op/vmmount.
			// The segments are concatenated without encoding, so each value must already be usable
			// as a path segment.
			service = buildWebResource(host, "/global/vmware/vcenters/" + mountInfo.getTargetVCenterHostname()
					+ "/protectedvms/" + clientUUID + "/backups/" + backupId + "/instances/" + cloneId + "/op/vmmount",
					"application/json", "application/json", true, true, false);
		} else {
			log.info("2. Querying /global/vmware/vcenters/ ...");
			service = buildWebResource(
					host, "/global/vmware/vcenters/" + mountInfo.getTargetVCenterHostname() + "/protectedvms/"
							+ clientUUID + "/backups/" + backupId + "/op/vmmount",
					"application/json", "application/json", true, true, false);
		}

		// If serialization throws, jsonMountInfo stays an empty string, and that empty string is
		// what gets posted below.
		ObjectMapper mapperObj = new ObjectMapper();
		String jsonMountInfo = "";
		try {
			// The request body carries the real JSON including passwords; only the copy made for
			// the log line is masked.
			jsonMountInfo = mapperObj.writeValueAsString(mountInfo);
			// clear out the passwords for logging
			String logBody = hidePassword(jsonMountInfo, "targetVmAdminUserPassword",
					mountInfo.getTargetVmAdminUserPassword());
			// The two hidePassword calls are chained on the same string, so both the admin
			// password and the user password are masked before the single log statement.
			logBody = hidePassword(logBody, "targetVmUserPassword", mountInfo.getTargetVmUserPassword());
			log.info("VmMount BODY = " + logBody);
		} catch (Exception e) {
			log.error("Couldn't convert mount info to json string: ", e);
		}
		log.debug("Posting...");
		// The body is sent as a pre-serialised String with an explicit JSON media type, so the
		// client's own providers do no further mapping.
		Response resp = service.post(Entity.entity(jsonMountInfo, "application/json"));
		log.info("Got response.");
		log.debug("Resp2: " + resp);
		return resp;
	}

	@Override
	public JobIndication getJobIndication(NwRestApiInfo host, String jobId) throws UnsupportedEncodingException {
		log.info("Getting detail info of job indication: " + jobId);
		log.info("Querying /global/jobindications?q=jobId: " + jobId + " ...");
		Invocation.Builder service = buildWebResource(host, "/global/jobindications?q=jobId:" + jobId,
				"application/json", "application/json", true, true, false);
		// Execute a rest call
		Response response = null;
		JobIndicationList testJobs = null;
		try {
			response = service.get();
			log.info("Got response.");
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			if (response.getStatus() == Response.Status.OK.getStatusCode()) {
				testJobs = objectMapper.readValue(response.readEntity(String.class), JobIndicationList.class);
			} else {
				log.error("Failed to get job indication. HTTP Status: " + response.getStatus());
			}
		} catch (Exception e) {
			log.error("Could not get details out of job indication call: " + e.getMessage(), e);
		} finally {
			// The response goes to NwRestClientSingleton.closeResponse and is then also closed
			// directly. The null check covers the case where service.get() threw before response was
			// assigned.
			NwRestClientSingleton.closeResponse(response);
			if (response != null) {
				response.close();
			}
		}
		log.debug("testJobs: " + testJobs);
		if (testJobs == null) {
			return null;
		}
		// Assume single return
		return testJobs.getJobIndications().get(0);
	}

	@Override
	public Job getMountJobFromSessionId(NwRestApiInfo host, String mountSessionId) {
		log.debug("Getting detail info of mount job for mount session id: " + mountSessionId);
		Invocation.Builder service = null;
		// The '+' characters stand for spaces in the query expression, and the session id is
		// appended without encoding.
		service = buildWebResource(host, "/global/jobs?q=type:'vproxyflr+mount+job'+and+vProxyMountSessionId:"
				+ mountSessionId, "application/json", "application/json", true, true, false, false);
		// Execute a rest call
		Response response = service.get(Response.class);
		log.info("Got from getMountJobFromSessionId");
		log.debug("Got from getMountJobFromSessionId. resp2: " + response);
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		JobList currJobList = new JobList();
		List<Job> filteredJobs = new ArrayList<>();
		try {
			currJobList = objectMapper.readValue(response.readEntity(String.class), JobList.class);
			log.info("Got " + (currJobList != null ? currJobList.getCount().intValue() : -1)
					+ " number of currJobList.");
			// The server-side query does all the filtering; the parsed list is taken as is and
			// only its first element is used below.
			filteredJobs = currJobList.getJobs();
		} catch (Exception e) {
			log.error("Error getting vproxyflr mount jobs: ", e);
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		log.debug("Before exiting, filteredJobs.size(): " + filteredJobs.size());
		// Assume single return
		if (filteredJobs.size() > 0) {
			return filteredJobs.get(0);
		}
		return null;
	}

	@Override
	public MountJob getMountJob(NwRestApiInfo host, String jobId) throws UnsupportedEncodingException {
		log.debug("Getting detail info of mount job: " + jobId);
		Invocation.Builder service = null;
		service = buildWebResource(host, "/global/jobs/" + jobId, "application/json", "application/json", true, true,
				false, false);
		// Execute a rest call
		Response response = service.get(Response.class);
		log.info("Got response.");
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		MountJob testJob = null;
		try {
			testJob = objectMapper.readValue(response.readEntity(String.class), MountJob.class);
		} catch (Exception e) {
			log.error("Exception while attempting to get info for mount job: " + jobId, e);
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		log.debug("testJob: " + testJob);
		return testJob;
	}

	@Override
	public Job getJob(NwRestApiInfo host, String jobId) throws UnsupportedEncodingException {
		Invocation.Builder service = null;
		service = buildWebResource(host, "/global/jobs/" + jobId, "application/json", "application/json", true, true,
				false, false);
		log.debug("Querying '/global/jobs/' ...");
		// Execute a rest call
		Response response = service.get(Response.class);
		log.info("Got response.");
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		Job nwJob = null;
		try {
			nwJob = objectMapper.readValue(response.readEntity(String.class), Job.class);
		} catch (Exception e) {
			log.error("Exception while attempting to get info for NW job: " + jobId, e);
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		log.debug("Returning nwJob:" + nwJob);
		return nwJob;
	}

	@Override
	public List<Job> getJobsByBackup(NwRestApiInfo host, String backupId) throws UnsupportedEncodingException {
		log.info("Getting all jobs for backupId: " + backupId);
		Invocation.Builder service = null;
		service = buildWebResource(host, "/global/jobs?q=SaveSetId:" + backupId, "application/json",
				"application/json", true, true, false);
		// Execute a rest call
		Response response = service.get(Response.class);
		log.info("Got response.");
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		JobList currJobList = new JobList();
		List<Job> filteredJobs = new ArrayList<>();
		try {
			currJobList = objectMapper.readValue(response.readEntity(String.class), JobList.class);
			for (Job currJob : currJobList.getJobs()) {
				// All comparisons are exact and case-sensitive. An exception thrown while checking
				// any job ends the loop in the catch below, and the jobs already collected are
				// still returned.
				if (currJob.getType().equals("vproxyflr mount job")
						&& (currJob.getvProxyMountState().equals("Mounted")
								|| currJob.getvProxyMountState().equals("Mounting"))
						&& (currJob.getState().contains("Active"))) {
					filteredJobs.add(currJob);
				}
			}
		} catch (Exception e) {
			log.error(
					"Exception while attempting to find list of mounted/active jobs for this backup: " + backupId, e);
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		log.debug("currJobList count: " + (currJobList != null ? currJobList.getCount().intValue() : -1));
		log.debug("FilteredJobs count: " + (filteredJobs != null ? filteredJobs.size() : -1));
		return filteredJobs;
	}

	/*
	 * Get all Backup Job List for passed filter
	 */
	@Override
	public List<Job> getBackupJobs(NwRestApiInfo host) throws UnsupportedEncodingException {
		// Collects save jobs in two stages. First it fetches every 'vproxysave job'; then it
		// fetches the 'save job' children of those parents, querying in batches of parent ids so
		// each URL stays bounded. An empty first result gives no parent ids, skips both batch
		// branches and returns an empty list.
		log.info("Getting detail of all 'vproxysave+job' jobs." + "  Start Time::" + new Date());
		Invocation.Builder service = null;
		JobList vProxySaveJobList = new JobList();
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

		List<String> parentJobIdList = new ArrayList<>();
		List<Job> finalJobList = new ArrayList<>();
		JobList subJobList = new JobList();
		String parentJobIds = "";
		String delim = ",";
		// fileChunkSize is recomputed below from the number of parent ids; the starting value of
		// zero is never used.
		int fileChunkSize = 0;

		service = buildWebResource(host, "/global/jobs?q=type:'vproxysave+job'", "application/json", "application/json",
				true, true, false, false);
		Response vProxySaveJobRes = service.get(Response.class);
		log.info("Got response.");
		// Step1. Get all vProxySaveJob List
		try {
			// On a parse failure vProxySaveJobList keeps the fresh JobList created above, and
			// getAllJobId then reads that default object.
			vProxySaveJobList = objectMapper.readValue(vProxySaveJobRes.readEntity(String.class), JobList.class);
		} catch (Exception e) {
			log.error("Exception while attempting to find list of vProxySaveJob Job List.", e);
		} finally {
			NwRestClientSingleton.closeResponse(vProxySaveJobRes);
		}

		// Step2. Find Parent Job ID in One list
		parentJobIdList = getAllJobId(vProxySaveJobList);

		log.info("Getting detail of all 'save job' jobs in chunks." + " Time Start::" + new Date());

		// Step3. Split into batches and form comma separated string for next
		// query criteria
		int parentIDSize = parentJobIdList.size();
		// The batch size is a tenth of the id count, clamped to the range 20 to 500. Examples: 150
		// ids give 15, raised to 20; 3000 ids give 300, kept as is; 10000 ids give 1000, capped at
		// 500.
		fileChunkSize = parentIDSize / 10;
		if (fileChunkSize < 20) {
			fileChunkSize = 20;
		} else if (fileChunkSize > 500) {
			fileChunkSize = 500;
		}

		log.info("File chunk size is::" + fileChunkSize);
		log.info("Total vProxySave Job size are::" + parentJobIdList.size());

		// Step4. Execute the respective batch call and concatenate in a list
		while (parentJobIdList.size() >= fileChunkSize) {
			List<String> subList = parentJobIdList.subList(0, fileChunkSize);
			parentJobIds = String.join(delim, subList);

			subJobList = getAllSaveJobs(host, parentJobIds);
			for (Job currJob : subJobList.getJobs()) {
				finalJobList.add(currJob);
			}
			subJobList = null;
			// Clearing a subList view removes those elements from parentJobIdList itself. That
			// shrinks the list and lets the while loop terminate; without it the same first batch
			// would be queried again on every pass.
			subList.clear();
		}

		// if list size is < fileChunkSize
		if (parentJobIdList.size() > 0) {
			parentJobIds = String.join(delim, parentJobIdList);
			subJobList = getAllSaveJobs(host, parentJobIds);
			for (Job currJob : subJobList.getJobs()) {
				finalJobList.add(currJob);
			}
			subJobList = null;
		}
		return finalJobList;
	}

	@Override
	public Recover getRecover(NwRestApiInfo host, String uri) throws UnsupportedEncodingException {
		Invocation.Builder service = null;
		log.debug("Calling get recover...");
		service = buildWebResourceFromUri(host, uri, "application/json", "application/json", true, true, true, true);
		// Execute a rest call
		Response response = service.get(Response.class);
		log.info("Got response.");
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		Recover nwRecover = null;
		try {
			nwRecover = objectMapper.readValue(response.readEntity(String.class), Recover.class);
		} catch (Exception e) {
			log.error("Exception while attempting to get info for: " + uri, e);
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		log.debug("nwRecover:" + nwRecover);
		return nwRecover;
	}

	@Override
	public Recover getRecoverByName(NwRestApiInfo host, String name) throws UnsupportedEncodingException {
		Recover nwRecover = null;
		RecoverList recovers = new RecoverList();
		Invocation.Builder service = null;
		// Example of the double encoding below: "a b+c" becomes "a+b%2Bc" after the first pass and
		// "a%2Bb%252Bc" after the second, and that result is placed between single quotes in the
		// query.
		log.info("Querying...");
		// The name is URL-encoded twice
		service = buildWebResource(
				host, "/global/recovers?q=name:'"
						+ URLEncoder.encode(URLEncoder.encode(name, "UTF-8"), "UTF-8") + "'",
				"application/json", "application/json", true, true, true, true);
		Response response = service.get(Response.class);
		log.info("Got response.");
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		try {
			recovers = objectMapper.readValue(response.readEntity(String.class), RecoverList.class);
		} catch (Exception e) {
			log.error("Exception while attempting to get info for NW ../global/recovers?q=name:" + name, e);
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		// If parsing failed, recovers is still the empty RecoverList created at the top.
		// getRecovers() is therefore called on that default object rather than on null.
		List<Recover> recoversList = recovers.getRecovers();
		log.debug("RecoversList count: " + (recoversList != null ? recoversList.size() : -1));
		if (recoversList != null) {
			if (recoversList.size() > 0) {
				nwRecover = recoversList.get(0);
			}
		}
		return nwRecover;
	}

	@Override
	public VProxy getvProxyInfo(NwRestApiInfo host, String vProxyName) throws UnsupportedEncodingException {
		log.info("Get vProxy details for " + vProxyName);
		Invocation.Builder service = null;
		service = buildWebResource(host, "/global/vmware/vproxies/" + vProxyName, "application/json",
				"application/json", true, true, false);
		// Execute a rest call
		Response response = service.get(Response.class);
		log.info("Got response.");
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		VProxy vProxy = null;
		try {
			vProxy = objectMapper.readValue(response.readEntity(String.class), VProxy.class);
		} catch (Exception e) {
			log.error("Could not find vProxy in nw rest api: ", e);
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		log.debug("vProxy: " + vProxy);
		return vProxy;
	}

	/**
	 * Lists all registered vProxies. On a parse failure pList remains the fresh VProxyList, and
	 * its getvProxies() result is what gets returned.
	 */
	public List<VProxy> getAllVProxies(NwRestApiInfo host) throws UnsupportedEncodingException {
		log.debug("Get all vProxy ");
		Invocation.Builder service = null;
		service = buildWebResource(host, "/global/vmware/vproxies", "application/json", "application/json", true, true,
				false, false);
		// Execute a rest call
		Response response = service.get(Response.class);
		log.info("Got response.");
		VProxyList pList = new VProxyList();
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		try {
			pList = objectMapper.readValue(response.readEntity(String.class), VProxyList.class);
		} catch (Exception e) {
			log.error("Could not read in list of policies");
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		log.debug("pList.getvProxies(): " + pList.getvProxies());
		return pList.getvProxies();
	}

	@Override
	public ServerConfiguration getServerConfig(NwRestApiInfo host) throws UnsupportedEncodingException {
		log.debug("Requesting all server configuration on a nw server...");
		Invocation.Builder service = null;
		service = buildWebResource(host, "/global/serverconfig", "application/json", "application/json", false, true,
				false);
		// Execute a rest call
		Response response = service.get(Response.class);
		log.info("Got response.");
		ServerConfiguration serverConfig = new ServerConfiguration();
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		objectMapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);
		try {
			serverConfig = objectMapper.readValue(response.readEntity(String.class), ServerConfiguration.class);
		} catch (Exception e) {
			log.error("Could not read in Server configuration ", e);
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		log.info("Got serverConfig.");
		log.debug("ServerConfig: " + serverConfig);
		return serverConfig;
	}

	@Override
	public Statistics getStats(NwRestApiInfo host) throws UnsupportedEncodingException {
		log.debug("Requesting all stats on a nw server...");
		Invocation.Builder service = null;
		service = buildWebResource(host, "/global/serverstatistics", "application/json", "application/json", false,
				true, false);
		// Execute a rest call
		Statistics stats = service.get(new GenericType<Statistics>() {
		});
		log.info("Got stats.");
		log.debug("Stats:" + stats);
		return stats;
	}

	@Override
	public String getVersion(String host, Long port) throws UnsupportedEncodingException {
		log.debug("Requesting version of nw server...");
		Invocation.Builder service = null;
		service = buildBaseWebResource(host, port, "", "application/json", "application/json");
		// Execute a rest call
		Version retVersion = null;
		Response resp = service.get(Response.class);
		log.info("Got response.");
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		try {
			retVersion = objectMapper.readValue(resp.readEntity(String.class), Version.class);
		} catch (Exception e) {
			log.error("Could not read in version from nw server", e);
		} finally {
			NwRestClientSingleton.closeResponse(resp);
		}
		log.debug("RetVersion: " + retVersion);
		return (retVersion != null) ? retVersion.getVersion() : null;
	}

	@Override
	public Client getClientByHostName(NwRestApiInfo host, String hostname) throws UnsupportedEncodingException {
		Client client = new Client();
		log.debug("Requesting global client '" + hostname + "' on a nw server...");
		Invocation.Builder service = null;
		// hostname is appended without encoding, so it must not contain characters that change the
		// query.
		service = buildWebResource(host, "/global/clients?q=HostName:" + hostname, "application/json",
				"application/json", false, true, false);
		// Execute a rest call
		GenericType<ClientList> type2 = new GenericType<ClientList>() {
		};
		Response response = service.get(Response.class);
		log.info("Got response.");
		ClientList cliList = null;
		try {
			cliList = response.readEntity(type2);
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		List<Client> clients = cliList.getClients();
		log.debug("Clients count: " + (clients != null ? clients.size() : -1));
		// We're assuming a single return...
		if (clients.size() == 1) {
			client = clients.get(0);
		}
		return client;
	}

	@Override
	public List<Volume> getVolumes(NwRestApiInfo host) throws UnsupportedEncodingException {
		return getVolumes(host, "");
	}

	@Override
	public List<Volume> getVolumes(NwRestApiInfo host, String query) throws UnsupportedEncodingException {
		Invocation.Builder service = null;
		log.debug("Querying...");
		service = buildWebResource(host, "/global/volumes" + query, "application/json", "application/json", false, true,
				false);
		// Execute a rest call
		VolumeList volumeList = null;
		Response response = service.get(Response.class);
		log.info("Got response.");
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		try {
			volumeList = objectMapper.readValue(response.readEntity(String.class), VolumeList.class);
		} catch (Exception e) {
			log.error("Could not read in list of volumes");
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		log.debug("Got num volumes: "
				+ ((volumeList != null) && (volumeList.getVolumes() != null) ? volumeList.getVolumes().size() : -1));
		log.debug("VolumeList: " + volumeList);
		return (volumeList != null) ? volumeList.getVolumes() : new ArrayList<>();
	}

	@Override
	public List<Device> getDevices(NwRestApiInfo host) throws UnsupportedEncodingException {
		Invocation.Builder service = null;
		log.debug("Querying...");
		service = buildWebResource(host, "/global/devices", "application/json", "application/json", false, true, false);
		// Execute a rest call
		DeviceList deviceList = null;
		Response response = service.get(Response.class);
		log.info("Got response.");
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		try {
			deviceList = objectMapper.readValue(response.readEntity(String.class), DeviceList.class);
		} catch (Exception e) {
			log.error("Could not read in list of devices");
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		log.debug("Got num devices: "
				+ (((deviceList != null) && (deviceList.getDevices() != null)) ? deviceList.getDevices().size() : -1));
		log.debug("DeviceList:" + deviceList);
		return (deviceList != null) ? deviceList.getDevices() : new ArrayList<>();
	}

	@Override
	public List<Pool> getPools(NwRestApiInfo host) throws UnsupportedEncodingException {
		Invocation.Builder service = null;
		log.debug("Querying...");
		service = buildWebResource(host, "/global/pools", "application/json", "application/json", false, true, false);
		// Execute a rest call
		PoolList poolList = null;
		Response response = service.get(Response.class);
		log.info("Got response.");
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		try {
			poolList = objectMapper.readValue(response.readEntity(String.class), PoolList.class);
		} catch (Exception e) {
			log.error("Could not read in list of pools");
			poolList = new PoolList();
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		log.debug("Got num pools: "
				+ (((poolList != null) && (poolList.getPools() != null)) ? poolList.getPools().size() : -1));
		log.debug("Got pool list: " + poolList);
		return poolList.getPools();
	}

	@Override
	public List<Client> getClients(NwRestApiInfo host) throws UnsupportedEncodingException {
		Invocation.Builder service = null;
		log.debug("Querying...");
		service = buildWebResource(host, "/global/clients", "application/json", "application/json", false, true, false);
		// Execute a rest call
		GenericType<ClientList> type2 = new GenericType<ClientList>() {
		};
		Response response = service.get(Response.class);
		log.info("Got response.");
		ClientList cliList = null;
		try {
			cliList = response.readEntity(type2);
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		List<Client> clients = cliList.getClients();
		log.debug("Clients count: " + (clients != null ? clients.size() : -1));
		return clients;
	}

	@Override
	public VCenter getVCenterTree(NwRestApiInfo host, String vCenter) throws UnsupportedEncodingException {
		VCenter retVCenter = null;
		log.debug("Requesting vCenter tree definition for: " + vCenter);
		Invocation.Builder service = null;
		service = null;
		service = buildWebResource(host, "/global/vmware/vcenters/" + vCenter + "/environment", "application/json",
				"application/json", true, true, false);
		// Execute a rest call
		Response response = service.get(Response.class);
		log.info("Got response.");
		log.debug("Resp2:" + response);
		try {
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			// The response wraps the XML data in JSON
			XmlData dataXml = objectMapper.readValue(response.readEntity(String.class), XmlData.class);
			// Unmarshal the XML data with JAXB
			Root currRoot = JaxbUtils.unmarshal(Root.class, dataXml.getData());
			retVCenter = new VCenter();
			retVCenter.setRoot(currRoot);
			log.debug("Stats:" + (currRoot != null
					? "DCs: " + ((currRoot.getDatacenters() != null) ? currRoot.getDatacenters().size() : -1) + ", "
							+ "DSs: " + ((currRoot.getDatastores() != null) ? currRoot.getDatastores().size() : -1)
							+ ", " + "Folders: "
							+ ((currRoot.getFolders() != null) ? currRoot.getFolders().size() : -1)
					: "ROOT-Null"));

		} catch (Exception e) {
			log.error("Could not read in vCenter tree", e);
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		return retVCenter;
	}

	@Override
	public List<Datastore> getVCenterDatastores(NwRestApiInfo host, String vCenter)
			throws UnsupportedEncodingException {
		List<Datastore> datastores = null;
		log.debug("Requesting vCenter mapping definistion for: " + vCenter);
		Invocation.Builder service = null;
		service = null;
		service = buildWebResource(host, "/global/vmware/vcenters/" + vCenter + "/environment", "application/json",
				"application/json", true, true, false);
		// Execute a rest call
		Response response = service.get(Response.class);
		try {
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			// The response wraps the XML mapping in JSON
			XmlData dataXml = objectMapper.readValue(response.readEntity(String.class), XmlData.class);
			// Unmarshal the XML mapping with JAXB
			Root currRoot = JaxbUtils.unmarshal(Root.class, dataXml.getMapping());
			datastores = currRoot.getDatastores();
			log.debug("Stats:" + (currRoot != null
					? "DCs: " + ((currRoot.getDatacenters() != null) ? currRoot.getDatacenters().size() : -1) + ", "
							+ "DSs: " + ((currRoot.getDatastores() != null) ? currRoot.getDatastores().size() : -1)
							+ ", " + "Folders: "
							+ ((currRoot.getFolders() != null) ? currRoot.getFolders().size() : -1)
					: "ROOT-Null"));

		} catch (Exception e) {
			log.error("Could not read in vCenter mappings");
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		return datastores;
	}

	@Override
	public VCenterList getVCenters(NwRestApiInfo host) throws UnsupportedEncodingException {
		return getVCenters(host, null);
	}

	@Override
	public VCenterList getVCenters(NwRestApiInfo host, String[] vCenters) throws UnsupportedEncodingException {
		VCenterList retList = new VCenterList();
		log.debug("Requesting list of vCenters. Querying /global/vmware/vcenters ...");
		Invocation.Builder service = null;
		service = null;
		service = buildWebResource(host, "/global/vmware/vcenters", "application/json", "application/json", true,
				true, false);
		// Execute a rest call
		Response response = service.get(Response.class);
		log.info("Got response.");

		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		try {
			retList = objectMapper.readValue(response.readEntity(String.class), VCenterList.class);
			log.debug("RetList: " + retList);
		} catch (Exception e) {
			// On a parse failure retList remains the fresh VCenterList from the top, so the
			// filtering step below runs against that default object.
			log.error("Could not read in list of vCenters");
		}
		if ((vCenters == null) || (vCenters.length == 0)) {
			return retList;
		} else {
			List<VcenterInfo> vcInfoList = null;
			try {
				vcInfoList = findByValidVCenter(response, vCenters, retList);
			} finally {
				NwRestClientSingleton.closeResponse(response);
			}
			// clear followed by addAll replaces the contents of the list object retList already
			// holds, instead of assigning a new list, so any other fields of retList keep their
			// parsed values.
			retList.getVCenters().clear();
			retList.getVCenters().addAll(vcInfoList);
			log.debug("RetList size: " + ((retList != null) && (retList.getVCenters() != null)
					? retList.getVCenters().size() : -1));
			return retList;
		}
	}

	@Override
	public VmwareVm getVmByIPAddress(NwRestApiInfo host, String ip) throws UnsupportedEncodingException {
		VmwareVm retVm = new VmwareVm();
		log.debug("Requesting vm by ip: " + ip);
		Invocation.Builder service = null;
		// IPv6 addresses are wrapped in encoded quotes
		if ((ip != null) && (ip.trim().contains(":"))) {
			String encodedQuote = "%22";
			ip = encodedQuote + ip + encodedQuote;
		}
		service = buildWebResource(host, "/global/vmware/vms?q=IpAddresses:" + ip, "application/json",
				"application/json", true, true, false);
		// Execute a rest call
		Response response = service.get(Response.class);
		log.info("Got response.");
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		VmwareVmList vmCurrList = new VmwareVmList();
		try {
			vmCurrList = objectMapper.readValue(response.readEntity(String.class), VmwareVmList.class);
			log.debug("vmCurrList count: " + ((vmCurrList != null) ? vmCurrList.getCount().intValue() : -1));
		} catch (Exception e) {
			log.error(e.toString());
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		// The loop only takes the first element; the order is whatever the server returned.
		for (VmwareVm currVm : vmCurrList.getVms()) {
			retVm = currVm;
			break;
		}
		log.debug("retVm: " + retVm);
		return retVm;
	}

	@Override
	public VmwareVm getVmByUuid(NwRestApiInfo host, String uuid) throws UnsupportedEncodingException {
		VmwareVm retVm = new VmwareVm();
		log.debug("Requesting vm by uuif: " + uuid);
		Invocation.Builder service = null;
		service = null;
		service = buildWebResource(host, "/global/vmware/vms?q=Uuid:" + uuid, "application/json", "application/json",
				true, true, false);
		// Execute a rest call
		Response response = service.get(Response.class);
		log.info("Got response.");
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		VmwareVmList vmCurrList = new VmwareVmList();
		try {
			vmCurrList = objectMapper.readValue(response.readEntity(String.class), VmwareVmList.class);
		} catch (Exception e) {
			log.error(e.toString());
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		log.debug("Num VMs: " + ((vmCurrList != null) && (vmCurrList.getVms() != null) ? vmCurrList.getVms().size()
				: -1));
		log.debug("vmCurrList:" + vmCurrList);
		for (VmwareVm currVm : vmCurrList.getVms()) {
			// Example: two VMs with the same UUID on "vcA" and "vcB", with host vCenter "VCB",
			// return the second one. A single VM on "vcA" with host vCenter "vcB" is still
			// returned, because the list size is 1.
			if (currVm.getvCenterName().equalsIgnoreCase(host.getvCenter()) || (host.getvCenter() == null)
					|| (host.getvCenter().equals("")) || (vmCurrList.getVms().size() == 1)) {
				retVm = currVm;
				break;
			}
		}
		return retVm;
	}

	@Override
	public VmwareVm getVMByHostName(NwRestApiInfo host, String vmHostname) throws UnsupportedEncodingException {
		VmwareVm retVm = new VmwareVm();
		log.debug("Requesting vm: " + vmHostname);
		Invocation.Builder service = null;
		service = null;
		service = buildWebResource(host, "/global/vmware/vms?q=Hostname:" + vmHostname, "application/json",
				"application/json", true, true, false);
		// Execute a rest call
		Response response = service.get(Response.class);
		log.info("Got response.");
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		VmwareVmList vmCurrList = new VmwareVmList();
		try {
			vmCurrList = objectMapper.readValue(response.readEntity(String.class), VmwareVmList.class);
		} catch (Exception e) {
			log.error(e.toString());
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		log.debug("vmCurrList.getVms() count: " + ((vmCurrList != null) && (vmCurrList.getVms() != null)
				? vmCurrList.getVms().size() : -1));
		for (VmwareVm currVm : vmCurrList.getVms()) {
			retVm = currVm;
			break;
		}
		log.debug("retVm: " + retVm);
		return retVm;
	}

	@Override
	public VmwareVm getVmByMoref(NwRestApiInfo host, String moref, String vCenter)
			throws UnsupportedEncodingException {
		VmwareVm retVm = new VmwareVm();
		log.debug("Requesting vm: " + moref + " on vCenter: " + vCenter);
		Invocation.Builder service = null;
		service = null;
		service = buildWebResource(host, "/global/vmware/vms?q=MorefId:" + moref, "application/json",
				"application/json", true, true, false, false);
		// Execute a rest call
		Response response = service.get(Response.class);
		log.info("Got response.");
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		VmwareVmList vmCurrList = new VmwareVmList();
		try {
			vmCurrList = objectMapper.readValue(response.readEntity(String.class), VmwareVmList.class);
		} catch (Exception e) {
			log.error(e.toString());
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		log.debug("vmCurrList.getVms() count: " + ((vmCurrList != null) && (vmCurrList.getVms() != null)
				? vmCurrList.getVms().size() : -1));
		for (VmwareVm currVm : vmCurrList.getVms()) {
			if ((vCenter == null) || (vCenter.equals(""))) {
				retVm = currVm;
				break;
			} else {
				if (currVm.getvCenterName().equals(vCenter)) {
					retVm = currVm;
					break;
				}
			}
		}
		// retVm is never null here because it starts as a new VmwareVm, so an unmatched search
		// logs that empty object's uuid.
		log.debug("Exiting. retVM: " + ((retVm != null) ? retVm.getUuid() : "null"));
		return retVm;
	}

	@Override
	public VmwareVmList getNwVmsForVCenter(NwRestApiInfo host, String vCenter) throws UnsupportedEncodingException {
		Invocation.Builder service = null;
		log.debug("Requesting all vms for all vCenters. Querying /global/vmware/vcenters/ ...");
		// q=PowerState:on
		service = buildWebResource(host, "/global/vmware/vcenters/" + vCenter + "/vms?q=PowerState:on",
				"application/json", "application/json", false, true, false);
		// Execute a rest call
		Response response = service.get(Response.class);
		log.info("Got response.");
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		VmwareVmList vmCurrList = new VmwareVmList();
		try {
			vmCurrList = objectMapper.readValue(response.readEntity(String.class), VmwareVmList.class);
		} catch (Exception e) {
			log.error(e.toString());
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		log.debug("vmCurrList size: " + ((vmCurrList != null) ? vmCurrList.getCount().intValue() : -1));
		return vmCurrList;
	}

	@Override
	public VmwareVmList getAllNwVmsForVCenter(NwRestApiInfo host, String vCenter) throws UnsupportedEncodingException {
		Invocation.Builder service = null;
		log.debug("Requesting all vms for all vCenters ");
		service = buildWebResource(host, "/global/vmware/vcenters/" + vCenter + "/vms", "application/json",
				"application/json", false, true, false);
		// Execute a rest call
		Response response = service.get(Response.class);
		log.info("Got response.");
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		VmwareVmList vmCurrList = new VmwareVmList();
		try {
			vmCurrList = objectMapper.readValue(response.readEntity(String.class), VmwareVmList.class);
		} catch (Exception e) {
			log.error(e.toString());
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		log.debug("vmCurrList: " + ((vmCurrList != null) ? vmCurrList.getCount().intValue() : -1));
		return vmCurrList;
	}

	/**
	 * Delegates to getNwVmForVCenterByQuery with the query field "name".
	 */
	@Override
	public VmwareVm getNwVmForVCenterByName(NwRestApiInfo host, String vCenter, String vmName)
			throws UnsupportedEncodingException {
		return getNwVmForVCenterByQuery(host, vCenter, "name", vmName);
	}

	/**
	 * Delegates to getNwVmForVCenterByQuery with the query field "uuid".
	 */
	@Override
	public VmwareVm getNwVmForVCenterByUuid(NwRestApiInfo host, String vCenter, String vmUuid)
			throws UnsupportedEncodingException {
		return getNwVmForVCenterByQuery(host, vCenter, "uuid", vmUuid);
	}

	/**
	 * Shared lookup for the name and uuid variants. It builds "?q={param}:{value}" under the
	 * vCenter's vms path, with value unencoded, and returns the first VM or an empty VmwareVm.
	 * Example: param "uuid" with value "42" requests
	 * /global/vmware/vcenters/{vCenter}/vms?q=uuid:42.
	 */
	private VmwareVm getNwVmForVCenterByQuery(NwRestApiInfo host, String vCenter, String param, String value)
			throws UnsupportedEncodingException {
		Invocation.Builder service = null;
		VmwareVm retVm = new VmwareVm();
		log.debug("Requesting vm by " + param + ": " + value);
		service = buildWebResource(host, "/global/vmware/vcenters/" + vCenter + "/vms?q=" + param + ":" + value,
				"application/json", "application/json", false, true, false);
		// Execute a rest call
		Response response = service.get(Response.class);
		log.info("Got response.");
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		VmwareVmList vmCurrList = new VmwareVmList();
		try {
			vmCurrList = objectMapper.readValue(response.readEntity(String.class), VmwareVmList.class);
		} catch (Exception e) {
			log.error(e.toString());
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		log.debug("vmCurrList.getVms() count: " + ((vmCurrList != null) && (vmCurrList.getVms() != null)
				? vmCurrList.getVms().size() : -1));
		for (VmwareVm currVm : vmCurrList.getVms()) {
			retVm = currVm;
			break;
		}
		log.debug("retVm: " + retVm);
		return retVm;
	}

	@Override
	public VmwareVmList getNwVms(NwRestApiInfo host) throws UnsupportedEncodingException {
		Invocation.Builder service = null;
		log.debug("Requesting all vms for all vCenters ");
		// q=PowerState:on
		service = buildWebResource(host, "/global/vmware/vms?q=PowerState:on", "application/json", "application/json",
				false, true, false);
		// Execute a rest call
		Response response = service.get(Response.class);
		log.info("Got response.");
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		VmwareVmList vmCurrList = new VmwareVmList();
		try {
			vmCurrList = objectMapper.readValue(response.readEntity(String.class), VmwareVmList.class);
		} catch (Exception e) {
			log.error(e.toString());
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		log.debug("vmCurrList size: " + ((vmCurrList != null) ? vmCurrList.getCount().intValue() : -1));
		return vmCurrList;
	}

	@Override
	public VmwareVmList getBackedUpVms(NwRestApiInfo host, String vcenterName, String query)
			throws UnsupportedEncodingException {
		Invocation.Builder service = null;
		log.debug("Requesting all vms with backups for vCenter '" + vcenterName + "'");
		service = buildWebResource(
				host, "/global/vmware/vcenters/" + vcenterName + "/protectedvms" + query,
				"application/json", "application/json", false, true, false);
		// Execute a rest call
		Response response = service.get(Response.class);
		log.info("Got response.");
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		VmwareVmList vmCurrList = new VmwareVmList();
		try {
			vmCurrList = objectMapper.readValue(response.readEntity(String.class), VmwareVmList.class);
		} catch (Exception e) {
			log.error(e.toString());
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		log.debug("vmCurrList size: " + ((vmCurrList != null) && (vmCurrList.getVms() != null)
				? vmCurrList.getVms().size() : -1));
		return vmCurrList;
	}

	@Override
	public VmwareVmList getAllBackedUpVms(NwRestApiInfo host) throws UnsupportedEncodingException {
		Invocation.Builder service = null;
		log.debug("Requesting all vms with backups");
		service = buildWebResource(host, "/global/vmware/protectedvms", "application/json", "application/json", false,
				true, false);
		// Execute a rest call
		Response response = service.get(Response.class);
		log.info("Got response.");
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		VmwareVmList vmCurrList = new VmwareVmList();
		try {
			vmCurrList = objectMapper.readValue(response.readEntity(String.class), VmwareVmList.class);
		} catch (Exception e) {
			log.error(e.toString());
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		log.debug("vmCurrList size: " + ((vmCurrList != null) ? vmCurrList.getCount().intValue() : -1));
		return vmCurrList;
	}

	@Override
	public List<Job> getFlrRecoverJobs(NwRestApiInfo host) throws UnsupportedEncodingException {
		log.debug("Requesting all vproxy flr recover jobs nw server...");
		Invocation.Builder service = null;
		service = buildWebResource(host, "/global/jobs?q=type:'vproxyflr+recover+job'", "application/json",
				"application/json", true, true, false, false);
		// Execute a rest call
		Response response = service.get(Response.class);
		log.info("Got response.");
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		JobList currJobList = new JobList();
		List<Job> filteredJobs = new ArrayList<>();
		try {
			currJobList = objectMapper.readValue(response.readEntity(String.class), JobList.class);
			log.debug("Got " + (currJobList != null ? currJobList.getCount().intValue() : -1)
					+ " number of currJobList.");
			for (Job currJob : currJobList.getJobs()) {
				filteredJobs.add(currJob);
			}
		} catch (Exception e) {
			log.error("Error getting list of vproxyflr mount jobs: ", e);
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		log.debug("Exiting.");
		return filteredJobs;
	}

	@Override
	public List<Job> getActiveMountJobs(NwRestApiInfo host) throws UnsupportedEncodingException {
		log.debug("Requesting all active jobs for mounts on nw server...");
		Invocation.Builder service = null;
		service = buildWebResource(host, "/global/jobs?q=vProxyMountState:Mounted", "application/json",
				"application/json", true, true, false, false);
		// Execute a rest call
		Response response = service.get(Response.class);
		log.info("Got response.");
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		JobList currJobList = new JobList();
		List<Job> filteredJobs = new ArrayList<>();
		try {
			currJobList = objectMapper.readValue(response.readEntity(String.class), JobList.class);
			log.debug("CurrJobList size: " + ((currJobList != null) ? currJobList.getCount().intValue() : -1));
			for (Job currJob : currJobList.getJobs()) {
				if (currJob.getType().equals("vproxyflr mount job")) {
					filteredJobs.add(currJob);
				}
			}
		} catch (Exception e) {
			log.error("Error getting list of vproxyflr mount jobs: ", e);
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		return filteredJobs;
	}

	@Override
	public boolean cancelJob(NwRestApiInfo host, String jobId, String reason) throws UnsupportedEncodingException {
		log.debug("Cancel job " + jobId);
		Invocation.Builder service = null;
		boolean cancelTriggered = true;
		Response cancelResp = null;
		try {
			service = buildWebResource(host, "/global/jobs/" + jobId + "/op/cancel", "application/json",
					"application/json", false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			JobOpCancel cancelJobInfo = new JobOpCancel();
			cancelJobInfo.setReason(reason);
			String jsonCancelInfo = "";
			try {
				jsonCancelInfo = mapperObj.writeValueAsString(cancelJobInfo);
			} catch (Exception e) {
				// If serialization fails, the body posted is an empty string rather than the
				// reason.
				log.error("Couldn't convert mount info to json string: ", e);
			}
			cancelResp = service.post(Entity.entity(jsonCancelInfo, "application/json"));
			log.info("Cancel job: " + jobId + " returned a status of: " + cancelResp.getStatusInfo().getStatusCode());
			// Only the exact CREATED code counts as success; other 2xx codes are treated as
			// failure.
			if (cancelResp.getStatus() != Response.Status.CREATED.getStatusCode()) {
				cancelTriggered = false;
			}
		} catch (Exception e) {
			log.error("Exception while attempting to cancel job " + jobId + ": ", e);
			cancelTriggered = false;
		} finally {
			NwRestClientSingleton.closeResponse(cancelResp);
		}
		return cancelTriggered;
	}

	@Override
	public void unmountForSession(NwRestApiInfo host, String sessionId) throws UnsupportedEncodingException {
		log.debug("Requesting all active jobs for mounts on nw server for sessionId: " + sessionId);
		Invocation.Builder service = null;
		service = buildWebResource(host, "/global/jobs", "application/json", "application/json", true, true, false,
				false);
		// Execute a rest call
		Response response = service.get(Response.class);
		log.info("Got resp2.");
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		JobList currJobList = new JobList();
		List<Job> filteredJobs = new ArrayList<>();
		try {
			currJobList = objectMapper.readValue(response.readEntity(String.class), JobList.class);
			log.debug("CurrJobList count: " + ((currJobList != null) ? currJobList.getCount() : "-1"));
			for (Job currJob : currJobList.getJobs()) {
				// The null checks on type and session id let jobs that lack those fields be
				// skipped instead of throwing, so one such job does not abort the whole run.
				if ((currJob.getType() != null)
						&& (currJob.getType().equals("vproxyflr mount job") && (currJob.getVProxyMountSessionId() != null)
								&& (currJob.getVProxyMountSessionId().equals(sessionId)))) {
					filteredJobs.add(currJob);
				}
			}
			for (Job currJob : filteredJobs) {
				log.info("Cancelling job: " + currJob.getId());
				service = buildWebResource(host, "/global/jobs/" + currJob.getId() + "/op/cancel", "application/json",
						"application/json", false, true, false);
				// Each cancel uses a new builder, and "{}" sends no reason, unlike cancelJob.
				Response cancelResp = service.post(Entity.entity("{}", "application/json"));
				log.info("Cancelling job: " + currJob.getId() + " returned a status of: "
						+ cancelResp.getStatusInfo().getStatusCode());
				NwRestClientSingleton.closeResponse(cancelResp);
			}
		} catch (Exception e) {
			log.error("Exception while attempting to cancel mount jobs for sessionId: " + sessionId, e);
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
	}

	@Override
	public boolean refreshAllVCenters(NwRestApiInfo host) throws UnsupportedEncodingException {
		boolean retVal = false;
		String pattern;
		Invocation.Builder service = null;
		log.debug("Querying /global/vmware/op/refreshvcenters/ ...");
		service = buildWebResource(host, "/global/vmware/op/refreshvcenters/", "application/json", "application/json",
				true, true, false);
		Response response = service.post(Entity.entity("{}", "application/json"));
		log.info("Got resp2.");
		if (response.getStatus() == Response.Status.CREATED.getStatusCode()) {
			URI locationURI = response.getLocation();
			// The Location URI is read before the response is handed to closeResponse, because the
			// job id is taken from it afterwards.
			NwRestClientSingleton.closeResponse(response);
			pattern = "/";
			String[] basePaths = locationURI.getPath().split(pattern);
			// Example: a Location path ending in ".../jobs/4711" splits on "/" into segments whose
			// last one, "4711", becomes jobId.
			String jobId = basePaths[basePaths.length - 1];
			MountJob mountJob = getMountJob(host, jobId);
			String sessionState = (mountJob != null) ? mountJob.getState() : null;
			log.info("mountJob get state: " + sessionState);
			// Up to 30 retries with a 3000 ms sleep each bound the wait to about 90 seconds plus
			// request time. After that the exit code is checked whatever the state.
			int retry = 0;
			while (((mountJob == null) || !mountJob.getState().equals("Completed")) && (retry < 30)) {
				retry++;
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					// An interrupt is logged, the interrupt flag is restored and polling stops.
					log.error("Couldn't process sleep command while waiting for job to process", e);
					Thread.currentThread().interrupt();
					break;
				}
				log.info("retrying getMountJob");
				mountJob = getMountJob(host, jobId);
				sessionState = (mountJob != null) ? mountJob.getState() : null;
			}
			if ((mountJob != null) && (mountJob.getExitCode() == 0)) {
				retVal = true;
			}
		} else {
			// Any status other than 201, including 200, leaves retVal false without polling.
			NwRestClientSingleton.closeResponse(response);
		}
		log.debug("Exiting.");
		return retVal;
	}

	// Query for Save Jobs for a Parent Job Id
	public JobList getAllSaveJobs(NwRestApiInfo host, String parentJobIds) throws UnsupportedEncodingException {

		// Fetches the 'save job' children for a comma-separated list of parent job ids, as
		// assembled by getBackupJobs. On a parse failure it returns the empty JobList created
		// below.
		log.info("Getting all jobs for Parent Job Id's : " + parentJobIds);
		Invocation.Builder service = null;

		// The whole query expression is encoded in one pass. Example: "type:'save+job' and
		// parentJobId:1,2" becomes "type%3A%27save%2Bjob%27+and+parentJobId%3A1%2C2". The '+'
		// inside the type therefore travels as %2B, whereas the other job queries send '+' raw.
		String params = URLEncoder.encode("type:'save+job' and parentJobId:" + parentJobIds, "UTF-8");
		String url = "/global/jobs?q=" + params;

		service = buildWebResource(host, url, "application/json", "application/json", true, true, false);

		Response response = service.get(Response.class);
		log.info("Got response.");

		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		JobList currJobList = new JobList();
		try {
			currJobList = objectMapper.readValue(response.readEntity(String.class), JobList.class);
		} catch (Exception e) {
			log.error("Exception To get list of all save jobs for passed parent id's. ", e);
		} finally {
			NwRestClientSingleton.closeResponse(response);
		}
		log.debug("SaveJobList count: " + currJobList.getCount());
		return currJobList;
	}

	/**
	 * Converts each job id to its string form with String.valueOf, keeping list order, so
	 * getBackupJobs can batch and comma-join them.
	 */
	public List<String> getAllJobId(JobList vProxySaveJobList) {
		List<String> jobIdList = new ArrayList<>();
		for (Job currJob : vProxySaveJobList.getJobs()) {
			jobIdList.add(String.valueOf(currJob.getId()));
		}
		return jobIdList;
	}
}
