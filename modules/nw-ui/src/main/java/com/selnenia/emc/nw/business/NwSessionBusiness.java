/*
 * Fetches sessions, recover jobs and vproxy management jobs through one SessionsApi adapter and
 * turns them into SessionResource objects. generateSessionObj is the shared converter: it copies a
 * session's fields and brings sizes and rates to KB. The recover view merges two sources.
 * getRecoverJobs builds a map of recover jobs keyed by job id, reading each job's command line for
 * its type and names. getRecoverSessions then lays matching Recovering sessions over that map,
 * adds a placeholder for jobs with no session and sorts the result newest first. The remaining
 * methods pass straight through to the adapter, turning McuiException into RestException.
 */
package com.selnenia.emc.nw.business;

import com.selnenia.emc.nw.model.RestException;
import com.selnenia.emc.nw.utils.LoggerUtils;
import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.impl.SessionsApi;
import com.emc.nw.model.SessionResource;
import com.emc.nw.model.nwrestapi.BitRateUnit;
import com.emc.nw.model.nwrestapi.Job;
import com.emc.nw.model.nwrestapi.JobList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.Session;
import com.emc.nw.model.nwrestapi.SessionList;
import com.emc.nw.model.nwrestapi.SizeUnit;
import com.emc.nw.model.vproxyapi.MountJob;
import com.emc.nw.model.vproxyapi.MountStatus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

/**
 * This class has the business logic for fetching nw sessions.
 */

@Service("NwSessionBusiness")
public class NwSessionBusiness {

	/**
	 * Used only by the list methods, to log unexpected failures through LoggerUtils.
	 */
	private static final Log log = LogFactory.getLog(NwSessionBusiness.class);

	/**
	 * One adapter built here with new rather than injected, so every method of this service calls
	 * through the same instance.
	 */
	private final SessionsApi sessionsAdapter = new SessionsApi();

	/**
	 * Fetches all sessions with no filter and converts each with generateSessionObj, keeping the
	 * adapter's order. A null list or null sessions gives an empty result. A McuiException keeps
	 * its message; any other failure is logged under business.sessions.get.error and rethrown as a
	 * RestException carrying that key and the connection info.
	 */
	public List<SessionResource> getSessions(NwRestApiInfo connInfo) throws RestException {
		List<SessionResource> networkerSessionList = new ArrayList<>();
		try {
			SessionList nwSessions = sessionsAdapter.getSessions(connInfo,null);
			if(nwSessions != null && nwSessions.getSessions() != null){
				for (Session csession : nwSessions.getSessions()) {
					SessionResource sessionResource = new SessionResource();
					generateSessionObj(csession, sessionResource);
					networkerSessionList.add(sessionResource);
				}
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage());
		}catch(Exception e){
			LoggerUtils.logError("business.sessions.get.error", e.getMessage(), log);
			throw new RestException("business.sessions.get.error", connInfo);
		}
		return networkerSessionList;
	}

	/**
	 * Copies one API session onto a resource. Null wrapper values are skipped, so fields already
	 * set on the resource survive; getRecoverSessions relies on this when it lays a session over a
	 * resource built from a job. Enums are stored by name and times by toString.
	 */
	private void generateSessionObj(Session session, SessionResource sessionResource) {

		sessionResource.setClientName(session.getClientHostname());

		if(session.getId() != null){
			sessionResource.setId(session.getId());
		}
		if(session.isCompleted() != null){
			sessionResource.setCompleted(session.isCompleted());
		}
		if(session.getCompressionRatio() != null){
			sessionResource.setCompressionRatio(session.getCompressionRatio());
		}
		sessionResource.setDevice(session.getDevice());
		if(session.getDeviceFamily() != null){
			sessionResource.setDeviceFamily(session.getDeviceFamily().name());
		}
		sessionResource.setDeviceType(session.getDeviceType());

		if(session.getEndTime() != null){
			sessionResource.setEndTime(session.getEndTime().toString());
		}
		// Fills the job id only while the resource has none (0), so a job id or mount job id set
		// earlier by getRecoverJobs is kept.
		if(session.getJobId() != null && sessionResource.getJobId() == 0 ){
			sessionResource.setJobId(session.getJobId());
		}
		if(session.getMode() != null){
			sessionResource.setMode(session.getMode().name());
		}
		sessionResource.setPool(session.getPool());
		sessionResource.setProtectionGroup(session.getProtectionGroup());
		if(session.getRootJobId() != null){
			sessionResource.setRootJobId(session.getRootJobId());
		}
		sessionResource.setSaveSet(session.getSaveSet());
		sessionResource.setSaveSetId(session.getSaveSetId());

		// Resources already typed VM Recovery:FLR keep the size taken from the job's data size. KB
		// is taken as is and BYTE is divided by 1024, so 2048 bytes become 2.0 KB; any other unit
		// stores 0.
		if(session.getSize() != null && ! "VM Recovery:FLR".equals(sessionResource.getType()) ){
			double size = 0;
			if (session.getSize().getUnit().equalsIgnoreCase(SizeUnit.KB.name())) {
				size =	session.getSize().getValue();
			} else if (session.getSize().getUnit().equalsIgnoreCase(SizeUnit.BYTE.name())) {
				size = session.getSize().getValue() / 1024.0;
			}
			sessionResource.setSizeInKb(size);
		}
		if(session.getStartTime() != null){
			sessionResource.setStartTime(session.getStartTime().toString());
		}
		// Uses the same KB normalisation and the same FLR exception as the size above.
		if (session.getTotalRecoverSize() != null  && ! "VM Recovery:FLR".equals(sessionResource.getType())) {
			double size = 0;
			if (session.getTotalRecoverSize().getUnit().equalsIgnoreCase(SizeUnit.KB.name())) {
				size = session.getTotalRecoverSize().getValue();
			} else if (session.getTotalRecoverSize().getUnit().equalsIgnoreCase(SizeUnit.BYTE.name())) {
				size = session.getTotalRecoverSize().getValue() / 1024.0;
			}
			sessionResource.setTotalRecoverSizeInKb(size);
		}
		if(session.getTotalRecoverVolumesNeeded() != null){
			sessionResource.setTotalRecoverVolumesNeeded(session.getTotalRecoverVolumesNeeded());
		}
		if(session.getTransferRate() != null){
			double rate = 0;
			// The rate unit is an enum compared by name. KB_S is kept as is, the other matched
			// unit is divided by 1024, and anything else stores 0.
			if(session.getTransferRate().getUnit().name().equalsIgnoreCase(BitRateUnit.KB_S.name())){
				rate = session.getTransferRate().getValue();
			} else if(session.getTransferRate().getUnit().name().equalsIgnoreCase(SizeUnit.BYTE.name())){
				rate = session.getTransferRate().getValue() / 1024.0;
			}
			sessionResource.setTransferRateInKbs(rate);
		}
		sessionResource.setVolume(session.getVolume());
	}

	/**
	 * get recover jobs and recover sessions combine the details 
	 * @param connInfo
	 * @param type
	 * @return List of SessionResource
	 * @throws RestException
	 */
	public List<SessionResource> getRecoverSessions(NwRestApiInfo connInfo, String type) throws RestException {
		List<SessionResource> recoverList = new ArrayList<SessionResource>();
		// Any type other than recover skips all fetching and returns an empty list.
		if(type.equals("recover")){
			try {
				List<String> filters = new ArrayList<String>();
				filters.add("Recovering");
				// Only sessions matching the Recovering filter are fetched. They are joined to
				// jobs by the session's job id as a string, which is the key getRecoverJobs uses.
				SessionList nwSessions = sessionsAdapter.getSessions(connInfo, filters);

				Map<String, SessionResource> recoverSessionResources = getRecoverJobs(connInfo);

				if(nwSessions != null && nwSessions.getSessions() != null){
					for (Session csession : nwSessions.getSessions()) {
						SessionResource resource = recoverSessionResources.get(csession.getJobId().toString());
						if(resource != null){
							// A Traditional Recovery job may have several sessions. Their save
							// sets are joined with commas and their sizes summed in KB, so
							// sessions of 1024 KB and 2048 bytes give 1026.0 KB.
							if(resource.getType() != null && resource.getType().equals("Traditional Recovery") ){
								if(resource.getSaveSet() == null){
									resource.setSaveSet(csession.getSaveSet());
								}else{
									resource.setSaveSet(resource.getSaveSet() + "," + csession.getSaveSet());
								}
								if(csession.getSize() != null){
									double size = resource.getSizeInKb();
									if (csession.getSize().getUnit().equalsIgnoreCase(SizeUnit.KB.name())) {
										size = size + csession.getSize().getValue();
									} else if (csession.getSize().getUnit().equalsIgnoreCase(SizeUnit.BYTE.name())) {
										size = size + csession.getSize().getValue() / 1024.0;
									}
									resource.setSizeInKb(size);
								}
								if (csession.getTotalRecoverSize() != null) {
									double size = resource.getTotalRecoverSizeInKb();
									if (csession.getTotalRecoverSize().getUnit().equalsIgnoreCase(SizeUnit.KB.name())) {
										size = size + csession.getTotalRecoverSize().getValue();
									} else if (csession.getTotalRecoverSize().getUnit().equalsIgnoreCase(SizeUnit.BYTE.name())) {
										size = size + csession.getTotalRecoverSize().getValue() / 1024.0;
									}
									resource.setTotalRecoverSizeInKb(size);
								}
							}
							// generateSessionObj would overwrite the save set and sizes with this
							// one session's values. The totals are therefore saved before that
							// call and restored after it. Other types take the session's values
							// directly.
							if(resource.getType() != null && resource.getType().equals("Traditional Recovery") ){
								String saveSet = resource.getSaveSet();
								Double sizeInKb = resource.getSizeInKb();
								Double totalRecoverSizeInKb = resource.getTotalRecoverSizeInKb();
								generateSessionObj(csession, resource);
								resource.setSaveSet(saveSet);
								resource.setSizeInKb(sizeInKb);
								resource.setTotalRecoverSizeInKb(totalRecoverSizeInKb);
							}else{
								generateSessionObj(csession, resource);
							}
							//This is to skip entries for which we have the session so that we don't show them again with 0% progress 
							resource.setSessionFound(true);
						}
					}
				}
				// Jobs that had a session are returned as they are. A job with no Recovering
				// session gets a fresh resource marked completed, with its job id, status, names,
				// times and type copied over. Non-FLR placeholders show zero sizes, while FLR ones
				// keep the job's percentage and data size.
				Iterator<SessionResource> itr = recoverSessionResources.values().iterator();
				while(itr.hasNext()) {
					SessionResource resource = itr.next();
					if((resource.isSessionFound())){
						recoverList.add(resource);
					}
					else {
						SessionResource dummySessionResource = new SessionResource();
						dummySessionResource.setJobId(resource.getJobId());
						dummySessionResource.setCompleted(true);
						dummySessionResource.setStatus(resource.getStatus());
						if(null != resource.getClientName()){
							dummySessionResource.setClientName(resource.getClientName());
						}
						if(null != resource.getName()){
							dummySessionResource.setName(resource.getName());
						}
						dummySessionResource.setStartTime(resource.getStartTime());
						dummySessionResource.setEndTime(resource.getEndTime());
						if(!"VM Recovery:FLR".equals(resource.getType()))
						{
							dummySessionResource.setTotalRecoverSizeInKb(0.0);
							dummySessionResource.setSizeInKb(0.0);
						}
						else
						{
							dummySessionResource.setPercentage(resource.getPercentage());
							dummySessionResource.setSizeInKb(resource.getSizeInKb());
						}
						if(null != resource.getSaveSet()){
							dummySessionResource.setSaveSet(resource.getSaveSet());
						}
						if(null != resource.getVcName()){
							dummySessionResource.setVcName(resource.getVcName());
						}
						if(null != resource.getSourceName()){
							dummySessionResource.setSourceName(resource.getSourceName());
						}
						dummySessionResource.setType(resource.getType());
						recoverList.add(dummySessionResource);
					}
				}
			} catch (McuiException e) {
				// A McuiException keeps its code. Any other failure, including an unparsable FLR
				// mount job id from getRecoverJobs, is logged and replaced by a RestException with
				// the error key and connection info.
				throw new RestException(e.getMessage(),e.getExceptionCode());
			}catch(Exception e){
				LoggerUtils.logError("business.recover.sessions.get.error", e.getMessage(), log);
				throw new RestException("business.recover.sessions.get.error", connInfo);
			}
		}
		// Sorting also runs when type is not recover, in which case the list is empty.
		sortJobsByDescendingOrder(recoverList);
		return recoverList;
	}

	/**
	 * Orders entries newest start time first. The comparator sorts ascending, with null resources
	 * and null start times lowest, and reverseOrder flips it so those end up last. A start time
	 * that fails to parse makes the pair compare equal.
	 */
	private void sortJobsByDescendingOrder(List<SessionResource> recoverList) {
		// A new SimpleDateFormat is made per call because that class keeps mutable parse state.
		// The pattern expects milliseconds and an ISO offset such as Z or +05:30.
		final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
		Collections.sort(
				recoverList, 
				Collections.reverseOrder(new Comparator<SessionResource>() {     
					@Override
					public int compare(SessionResource o1, SessionResource o2) {
						int retVal = 0;
						if(o1 == null && o2 == null)
							return 0;
						if(o1 == null && o2 != null)
							return -1;
						if(o1 != null && o2 == null)
							return 1;
						if(o1.getStartTime() == null && o2.getStartTime() == null)
							return 0;
						if(o1.getStartTime() == null && o2.getStartTime() != null)
							return -1;
						if(o1.getStartTime() != null && o2.getStartTime() == null)
							return 1;
						try {
							retVal = dateFormat.parse(o1.getStartTime()).compareTo(dateFormat.parse(o2.getStartTime()));
						} catch (ParseException e) {
							e.printStackTrace();
						}
						return retVal;
					}
				}

				)
				);
	}

	/**
	 * Builds the job map for getRecoverSessions in two passes. The first pass reads vproxyflr
	 * mount jobs, whose commands yield VM and vCenter names by mount job id. The second turns each
	 * recover job into a resource keyed by its job id as a string. The mount pass must run first
	 * because FLR recover jobs look up their names in its results.
	 */
	private Map<String, SessionResource> getRecoverJobs(NwRestApiInfo connInfo) throws Exception {
		Map<String, SessionResource> recoverSessionResources = new HashMap<String, SessionResource>();
		try {
			Map<Long, Map<String,String>> flrJobsMap = new HashMap<Long, Map<String,String>>();
			SessionResource sessionResource = null;
			// Commands are split on each single whitespace character, so a flag's value is the
			// next token and doubled spaces give empty tokens.
			String delimiter = "\\s";
			Pattern pattern = Pattern.compile(delimiter);
			List<String> types = new ArrayList<String>();
			Map<String, List<String>> typeFilters = new HashMap<String, List<String>>();
			types.add("vproxyflr mount job");
			typeFilters.put("type", types);
			/*Populate all mount JobIds*/
			JobList jobs = sessionsAdapter.getJobs(connInfo, typeFilters);
			if(jobs != null)
			{
				for(Job job: jobs.getJobs())
				{
					// Only mount jobs with a command enter flrJobsMap. An entry can still be an
					// empty map if neither -v nor -c appears.
					if(job.getType().equals("vproxyflr mount job")){
						String command = job.getCommand();
						Map<String, String> propsMap = new HashMap<String, String>();
						if (command != null) {
							// The VM name follows -v and the vCenter name follows -c
							String[] result = pattern.split(command);
							for (int i = 0; i < result.length; i++) {
								if (result[i].equals("-v"))
									propsMap.put("clientVmName", result[i + 1]);
								else if (result[i].equals("-c"))
									propsMap.put("vcName", result[i + 1]);
							}
							flrJobsMap.put(job.getId(), propsMap);
						} 

					}
				}
			}
			typeFilters = new HashMap<String, List<String>>();
			types = new ArrayList<String>();
			types.add("recover job");
			types.add("vproxyflr recover job");
			typeFilters.put("type", types);
			jobs = sessionsAdapter.getJobs(connInfo, typeFilters);
			if(jobs != null)
			{
				for(Job job: jobs.getJobs())
				{
					sessionResource = new SessionResource();
					if(job.getId() != null){
						sessionResource.setJobId(job.getId());
					}
					String command = job.getCommand();
					if (command != null) {
						String str = null;
						String[] result = pattern.split(command);
						// Pattern.matches must match the whole command, so the program name has to
						// be followed by a space.
						if (Pattern.matches("^nsrvproxy_recover .*", command)) {
							// The recovery mode letter follows -m
							str = command.replaceAll("nsrvproxy_recover -m (R|I|D|N|E).*", "$1");
							switch (str) {
							case "R":
								str = "VM Recovery:Revert";
								break;
							case "I":
								str = "VM Recovery:Image";
								break;
							case "D":
								str = "VM Recovery:Disk";
								break;
							case "N":
								str = "VM Recovery:Instant";
								break;
							case "E":
								str = "VM Recovery:Emergency";
								break;
							default:
								str = "VM Recovery";
							}
							sessionResource.setType(str);
							// In VM recovery commands the client name follows upper-case -V,
							// unlike the lower-case -v read from mount jobs.
							for (int i = 0; i < result.length; i++) {
								if (result[i].equals("-V"))
									sessionResource.setClientName(result[i + 1]);
								else if (result[i].equals("-c"))
									sessionResource.setVcName(result[i + 1]);
							}
						} else if(Pattern.matches("^recover .*", command)){
							sessionResource.setType("Traditional Recovery");
							// In traditional recover commands, -s gives the source and -c the
							// client.
							for (int i = 0; i < result.length; i++) {
								if (result[i].equals("-s"))
									sessionResource.setSourceName(result[i+1]);
								else if (result[i].equals("-c"))
									sessionResource.setClientName(result[i+1]);
							}
						} 
						else if(Pattern.matches("^nsrvproxy_flr_recover .*", command)){
							// Identify the FLR job by its mount job id and take the names from that mount job
							sessionResource.setType("VM Recovery:FLR");
							// The job id is replaced by the mount job id, so the resource is
							// keyed, and joined to sessions, under its mount job rather than its
							// own id. A command with no -m digits leaves the whole command here,
							// and parseLong then throws.
							String mountJobId = command.replaceAll("nsrvproxy_flr_recover.*-m (\\d+).*", "$1");
							sessionResource.setJobId(Long.parseLong(mountJobId));
							Map<String, String> propsMap = flrJobsMap.get(Long.parseLong(mountJobId));
							if(null != propsMap){
								if(null != propsMap.get("vcName")){
									sessionResource.setVcName(propsMap.get("vcName"));
								}
								if (null != propsMap.get("clientVmName")){
									sessionResource.setClientName(propsMap.get("clientVmName"));
								}
							}
							if(job.getDataSize() != null){
								double size = 0;
								if (job.getDataSize().getUnit().equalsIgnoreCase(SizeUnit.KB.name())) {
									size =	job.getDataSize().getValue();
								} else if (job.getDataSize().getUnit().equalsIgnoreCase(SizeUnit.BYTE.name())) {
									size = job.getDataSize().getValue() / 1024.0;
								}
								sessionResource.setSizeInKb(size);
							}
							// A non-numeric progress string leaves the percentage at 0.
							if(job.getProgress() != null)
							{
								int percentage = 0;
								try {
									percentage = Integer.parseInt(job.getProgress());
								} catch (Exception e) {

								}
								sessionResource.setPercentage(percentage);
							}
						} 
					}
					sessionResource.setStatus(job.getCompletionStatus());
					sessionResource.setMessage(job.getMessage());
					sessionResource.setName(job.getName());
					if(null != job.getStartTime())
					{
						sessionResource.setStartTime(job.getStartTime().toString());
					}
					if(null != job.getEndTime())
					{
						sessionResource.setEndTime(job.getEndTime().toString());
					}
					// Jobs still at id 0 (no id and not FLR) are left out. A later job with the
					// same key replaces an earlier one.
					if(sessionResource.getJobId() != 0)
						recoverSessionResources.put(Long.toString(sessionResource.getJobId()), sessionResource);
				}
			}
			return recoverSessionResources;
		}
		catch(Exception e){
			throw e;
		}
	}

	/**
	 * Lists vproxy management jobs. Every job becomes a resource with status, times, id and
	 * message. Only register or deploy commands also get a type and a vProxy name. Errors are
	 * translated the same way as in getRecoverSessions.
	 */
	public List<SessionResource> getVproxyJobs(NwRestApiInfo connInfo) throws RestException {
		List<SessionResource> vproxyJobs = new ArrayList<SessionResource>();
		try {
			List<String> types = new ArrayList<String>();
			Map<String, List<String>> typeFilters = new HashMap<String, List<String>>();
			types.add("vproxy management job");
			typeFilters.put("type", types);
			JobList jobs = sessionsAdapter.getJobs(connInfo, typeFilters);
			if (jobs != null) {
				for (Job job : jobs.getJobs()) {
					SessionResource sessionResource = new SessionResource();
					sessionResource.setStatus(job.getCompletionStatus());
					String command = job.getCommand();
					if (command != null && Pattern.matches("^nsrvproxy_mgmt\\s+(register|deploy)\\s+.*", command)) {
						if (command.startsWith("nsrvproxy_mgmt register")) {
							sessionResource.setType("Register");
						} else if (command.startsWith("nsrvproxy_mgmt deploy")) {
							sessionResource.setType("Deploy");
						}
						// The vProxy host name follows -h, quoted or unquoted
						Pattern pattern = Pattern.compile(".*-h\\s+'([^']*)'.*");
						Matcher matcher = pattern.matcher(command);
						if (matcher.matches()) {
							sessionResource.setName(matcher.group(1));
						} 
						if (sessionResource.getName() == null) {
							// The unquoted fallback takes the token after -h up to the next
							// whitespace and needs more text after it. So -h px1 -u x gives px1,
							// while a command ending in -h px1 leaves the name null.
							pattern = Pattern.compile(".*-h\\s+([^\\s+]*)\\s+.*");
							matcher = pattern.matcher(command);
							if (matcher.matches()) {
								sessionResource.setName(matcher.group(1));
							}
						}
					} 

					if (job.getStartTime() != null) {
						sessionResource.setStartTime(job.getStartTime().toString());
					}
					if (job.getEndTime() != null) {
						sessionResource.setEndTime(job.getEndTime().toString());
					}
					if (job.getId() != null) {
						sessionResource.setJobId(job.getId());
					}
					sessionResource.setMessage(job.getMessage());
					vproxyJobs.add(sessionResource);       
				}
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(),e.getExceptionCode());
		}catch(Exception e){
			LoggerUtils.logError("business.vproxy.tasks.get.error", e.getMessage(), log);
			throw new RestException("business.vproxy.tasks.get.error", connInfo);
		}
		return vproxyJobs;
	}

	/**
	 * Passes straight to the adapter. Only McuiException is translated, keeping its code, and
	 * nothing is logged, unlike the list methods.
	 */
	public String getJobLog(NwRestApiInfo connInfo, String jobId) throws RestException {
		String jobLog = null;
		try {
			jobLog = sessionsAdapter.getJobLog(connInfo, jobId);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(),e.getExceptionCode());
		}
		return jobLog;
	}

	/**
	 * Returns whatever the adapter reports for the cancel request and translates McuiException the
	 * same way as getJobLog.
	 */
	public boolean cancelJob(NwRestApiInfo connInfo, String jobId) throws RestException {
		boolean retVal=false;
		try {
			retVal = sessionsAdapter.cancelJob(connInfo, jobId);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(),e.getExceptionCode());
		}
		return retVal;
	}

	/**
	 * Both mount lookups take the mount job id as a string and return the adapter's object
	 * unchanged, or null if the adapter returns null.
	 */
	public MountJob getMountJob(NwRestApiInfo connInfo, String mountJobId) throws RestException {
		MountJob mountJob=null;
		try {
			mountJob= sessionsAdapter.getMountJob(connInfo, mountJobId);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(),e.getExceptionCode());
		}
		return mountJob;
	}

	public MountStatus getMountStatus(NwRestApiInfo connInfo, String mountJobId) throws RestException {		
		MountStatus mountStatus=null;
		try {
			mountStatus= sessionsAdapter.getMountStatus(connInfo, mountJobId);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(),e.getExceptionCode());
		}
		return mountStatus;
	}

}
