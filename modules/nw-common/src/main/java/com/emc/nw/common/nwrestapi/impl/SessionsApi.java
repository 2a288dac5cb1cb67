/*
 * Lists sessions and jobs with optional query filters, reads a job's log, cancels jobs and waits
 * for a mount job to finish. getMountJob polls GlobalApi every five seconds and stores a progress
 * text per job id in a static map. getMountStatus reads that map, so a caller on another thread
 * can follow progress while the poll runs. The map is shared by all instances and guarded by
 * locking on itself. cancelJob and the end of a poll remove the job's entry. Failures reach
 * callers as McuiException.
 */
package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.SessionsApiif;
import com.emc.nw.common.util.NWUtils;
import com.emc.nw.model.nwrestapi.JobList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.SessionList;
import com.emc.nw.model.vproxyapi.MountJob;
import com.emc.nw.model.vproxyapi.MountStatus;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.ClientResponse.Status;
import com.sun.jersey.api.client.WebResource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.MediaType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service("SessionsApi")
@Scope("prototype")
public class SessionsApi extends NwRestApiBase implements SessionsApiif {
	private static final Log log = LogFactory.getLog(SessionsApi.class);
	/**
	 * The map is keyed by job id and is static, so every prototype instance sees the same entries.
	 * Each access synchronises on this map because HashMap itself is not thread-safe.
	 */
	private static final HashMap<String, MountStatus> mountStatus = new HashMap<String, MountStatus>();
	
	@Override
	/**
	 * get sessions
	 * @param  filters List of filters e.g. mode
	 * @throws McuiException 
	 * */
	public SessionList getSessions(NwRestApiInfo host, List<String> filters) throws
	McuiException {
		SessionList retList = new SessionList();
		
		log.debug("Requesting list of sessions.");
			
		String path = "/global/sessions";
		
		// With filters, the values are joined by commas without encoding; for example
		// ['Backup','Clone'] gives '/global/sessions?q=mode:Backup,Clone'. An empty, non-null list
		// leaves just '?q=mode:'.
		if (filters != null) {
			path += "?q=mode:";
			for (int i = 0; i < filters.size(); i++) {
				path += filters.get(i);
				if (i != filters.size() - 1)
					path += ",";
			}
		}
		// The resource is built outside the try, so exceptions from building it are not caught by
		// the block below.
		WebResource.Builder service = buildWebResource (host, path, MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON,
				true, true, false);
		
		try {
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || 
					response.getStatusInfo().getFamily() != ClientResponse.Status.OK.getFamily())
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of sessions.");
			
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			retList = objectMapper.readValue(response.getEntityInputStream(), SessionList.class);
		}
		catch (Exception e) {
			if (e instanceof McuiException)
                 throw  (McuiException)e;
			 else {
				 log.error("Could not fetch the list of sessions. " + e.getMessage());
				 throw new McuiException("Could not fetch the list of sessions.");
			 }
		}
		
		return retList;
	}
	
	@Override
	/**
	 * get jobs
	 * @param  filters List of filters e.g. type
	 * @throws McuiException 
	 * */
	public JobList getJobs(NwRestApiInfo host, List<String> filters)
			throws McuiException {
		JobList retList = new JobList();
		
		log.debug("Requesting list of jobs.");
		try {
			String path = "/global/jobs";
			
			if (filters != null) {
				path += "?q=type:";
				for (int i = 0; i < filters.size(); i++) {
					// Each type is URL-encoded and single-quoted; for example ['a b','c'] gives
					// ?q=type:'a+b','c'.
					path += "'" + URLEncoder.encode(filters.get(i), "UTF-8") + "'";
					if (i != filters.size() - 1)
						path += ",";
				}
			}
			WebResource.Builder service = buildWebResource (host, path, MediaType.APPLICATION_JSON, 
					MediaType.APPLICATION_JSON, true, true, false, false);
		
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || 
					response.getStatusInfo().getFamily() != ClientResponse.Status.OK.getFamily())
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of sessions.");
			
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			retList = objectMapper.readValue(response.getEntityInputStream(), JobList.class);
		}
		catch (Exception e) {
			 if (e instanceof McuiException)
                 throw  (McuiException)e;
			 else {
				 log.error("Could not fetch the list of sessions. " + e.getMessage());
				 throw new McuiException("Could not fetch the list of sessions.");
			 }
		}
		
		return retList;
	}

	@Override
	public String getJobLog(NwRestApiInfo host, String jobId) throws McuiException {
		log.debug("Requesting log file for job " + jobId + ".");
		
		// jobId goes into the path unencoded, and the request asks for an octet stream.
		WebResource.Builder service = buildWebResource (host, "/global/jobs/" + jobId + "/log", 
				MediaType.APPLICATION_OCTET_STREAM, MediaType.APPLICATION_OCTET_STREAM, true, true, false, false);
		
		try {
			ClientResponse response = service.get(ClientResponse.class);
			// A response without a body is handled like an error status.
			if (response == null || 
					response.getStatusInfo().getFamily() != ClientResponse.Status.OK.getFamily() ||
					response.getEntityInputStream() == null)
				throw NWUtils.getExceptionFromResponse(response, "Could not get the log file for job " + jobId + ".");
			
			BufferedReader br = new BufferedReader(new InputStreamReader(response.getEntityInputStream()));
			String line;
			StringBuilder builder = new StringBuilder();
			try {
				while((line = br.readLine()) != null) {
					// Each line is prefixed with a newline, so lines 'a' and 'b' give '\na\nb';
					// the result always starts with a newline.
					builder = builder.append("\n").append(line);
				}
			} finally {
				// Closing the reader in finally also closes the response stream, even when a read
				// fails.
				br.close();
			}
			// A body with no lines yields null rather than an empty string.
			if (builder.toString().isEmpty())
				return null;
			else
				return builder.toString();
					
		}
		
		catch (Exception e) {
			 if (e instanceof McuiException)
                 throw  (McuiException)e;
			 else {
				 log.error("Could not get the log file for job " + jobId + "." + e.getMessage());
				 throw new McuiException("Could not get the log file for job " + jobId + ".");
			 }
		}
	}
	
	/**
	 * Returns true on success and throws otherwise; it never returns false.
	 */
	@Override
	public boolean cancelJob(NwRestApiInfo host, String jobId) throws McuiException {
		log.debug("Requesting for job cancel " + jobId + ".");
		
		WebResource.Builder service = buildWebResource (host, "/global/jobs/" + jobId + "/op/cancel", 
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
		
		try {
			// The cancel operation is a POST whose body is an empty JSON object.
			ClientResponse response = service.post(ClientResponse.class, "{}");
		
			if (response == null || 
					response.getStatus() != ClientResponse.Status.ACCEPTED.getStatusCode())
				throw NWUtils.getExceptionFromResponse(response, "Could not cancel the job " + jobId + ".");
			else {
				// Drops any cached mount progress for the job, so later getMountStatus calls for
				// it throw.
				clearMountStatus(jobId);
				return true;
			}

		} 
		catch (Exception e) {
			 if (e instanceof McuiException)
                 throw  (McuiException)e;
			 else {
				 log.error("Could not cancel the job " + jobId + "." + e.getMessage());
				 throw new McuiException("Could not cancel the job " + jobId + ".");
			 }
		}
		
	}

	@Override
	public MountJob getMountJob(NwRestApiInfo host, String jobId) throws McuiException {
		log.debug("Getting detail info of mount job: " + jobId);
		MountJob mountJob = null;
		
		String sessionState = null;
		String mountState = null;
		
		try {
			// A new GlobalApi is created directly and reused for every poll of this call.
			GlobalApi globalAdapter = new GlobalApi();
			mountJob = globalAdapter.getMountJob(host, jobId);
			sessionState = mountJob.getState();
			mountState = mountJob.getvProxyMountState();
			log.debug("Session state = " + sessionState + ". MountJob get state: " + mountState);
		
			// Poll until the session ends or the proxy reports the mount as done
			while (!sessionState.equals ("Completed") && !sessionState.equals("Cancelled") && 
					((mountState == null) || (!mountState.equals("Mounted")))) {
					try {
						// Before each sleep, the server's current message is stored for
						// getMountStatus, or 'Initializing...' when there is none.
						checkMountProgress(mountJob,jobId, 3, "Initializing");
						// The loop ends only on those states, an exception or an interrupt; for
						// example, a job that needs four polls waits about 20 seconds.
						Thread.sleep(5000);
					} catch (InterruptedException ie) {
						log.error("Couldn't process sleep command while waiting for job to process", ie);
						// Catching InterruptedException clears the interrupt flag, so it is
						// restored before converting to McuiException.
						Thread.currentThread().interrupt();
						throw new McuiException("Mount job was interrupted while waiting for job " + jobId + ".");
					}

					mountJob = globalAdapter.getMountJob(host, jobId);
					sessionState = mountJob.getState();
					mountState = mountJob.getvProxyMountState();
					log.debug("Session state = " + sessionState + ". MountJob get state: " + mountState);
			}
		
			// The entry is removed once the job reaches a final state, after which getMountStatus
			// throws for this job id; on an exception the entry stays.
			clearMountStatus(jobId);
	       
		}
		catch (Exception e) {
			// Every failure is logged here, McuiException included, before it is rethrown or
			// wrapped with its message.
			log.error("Mount job failed with exceptions. " + e.getMessage());
			 if (e instanceof McuiException)
                 throw  (McuiException)e;
			 else {
				 throw new McuiException("Mount job failed with exceptions. " + e.getMessage());
			 }
		}
		
		return mountJob;
	}
	
	/**
	 * retry is the number of dots appended to displayMountString, so retry 3 with 'Initializing'
	 * stores 'Initializing...'. Both branches store a percent of 0.
	 */
	private void checkMountProgress(MountJob mountJob, String jobId, int retry, String displayMountString) throws InterruptedException, McuiException {
		// A server message takes precedence over the placeholder text.
		if (mountJob.getMessage() != null) {
			updateMountStatus(jobId, mountJob.getMessage(), 0);
			
		}
		else {
			for (int i = 0; i < retry; i++) {
				displayMountString = displayMountString + ".";
			}						
			
			updateMountStatus(jobId, displayMountString, 0);
		}

	}
	
	public void clearMountStatus(String jobId) {
		// Removal runs under the same lock as updates and reads; an unknown jobId leaves the map
		// unchanged.
		synchronized (mountStatus) {
			if (mountStatus.containsKey(jobId)) {
				mountStatus.remove(jobId);
			}
		}
	}
		
	public void updateMountStatus(String jobId, String newMountStatus, int newMountPercent) {
		
		// A new MountStatus replaces any earlier one for the job, so only the latest text and
		// percent are kept.
		MountStatus ms = new MountStatus();
		ms.setDesc(newMountStatus);
		ms.setPercentComplete(newMountPercent);
		
		synchronized (mountStatus) {
			mountStatus.put(jobId, ms);
		}
	}
	
	@Override
	public MountStatus getMountStatus(NwRestApiInfo host, String jobId) throws McuiException {
		// Returns the stored object itself. A missing entry, before the first poll or after the
		// job finished or was cancelled, leads to the exception below.
		synchronized (mountStatus) {
			if (mountStatus.containsKey(jobId)) {
				return mountStatus.get(jobId);
			}
		}
		throw new McuiException("No mount job found with the job id: " + jobId);
	}	

	/**
	 * The sessions of the given modes (all when null) with the given fields (all when null). The server lists the sessions in progress, which is the "Running" state callers ask for.
	 */
	public SessionList getSessions(NwRestApiInfo host, List<String> modes, List<String> fields, String state) throws McuiException {
		log.debug("Request to fetch the list of sessions");
		String failure = "Could not fetch the list of sessions.";
		// The whole request runs as a lambda handed to callNw with the failure text. The path
		// joins '/global/sessions' with queryValues on the modes and with fields via appendQuery.
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, appendQuery("/global/sessions", queryValues("mode", modes), fields),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), SessionList.class));
	}

	/**
	 * The jobs matching every filter of queryFilters (field name to accepted values, e.g. type).
	 */
	public JobList getJobs(NwRestApiInfo host, Map<String, List<String>> queryFilters) throws McuiException {
		log.debug("Request to fetch the list of jobs");
		String failure = "Could not fetch the list of jobs.";
		return callNw(log, failure, () -> {
			// query stays null when no entry produces a filter.
			String query = null;
			for (Map.Entry<String, List<String>> e : queryFilters.entrySet()) {
				String filter = queryValues(e.getKey(), e.getValue());
				// Entries whose queryValues result is null are skipped.
				if (filter != null) {
					// Filters are joined with ' AND ' in the map's iteration order; for example,
					// filters f1 and f2 give 'f1 AND f2'.
					query = (query == null ? "" : query + " AND ") + filter;
				}
			}
			// Unlike the getSessions above, this passes null as the fields argument to
			// appendQuery.
			return readJson(send(buildWebResource(host, appendQuery("/global/jobs", query, null),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), JobList.class);
		});
	}
}
