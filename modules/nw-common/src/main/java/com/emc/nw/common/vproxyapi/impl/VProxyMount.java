/*
 * Drives the proxy's REST endpoints for file-level recovery: it finds and polls mount sessions,
 * opens and repositions browse sessions over a mounted VM, pages through directory or application
 * contents, and clears browse and recover sessions before an unmount. Every request goes through
 * the inherited vProxyGET, vProxyPOST, vProxyPUT and vProxyDELETE helpers together with
 * networkerLocalAddress, which initialize must fill in first from the server config. Each response
 * body is read whole with EntityUtils and mapped by a fresh Jackson ObjectMapper into the model
 * types. Browsing needs a mount session, then a browse session from postBrowseSession or
 * postBrowseAppSession, then browseMountPoint or browseAppMountPoint keyed by that same id. Search
 * criteria become query-string sort and filter fragments built by the private helpers at the end.
 */
package com.emc.nw.common.vproxyapi.impl;

import com.emc.nw.common.exception.BrowseException;
import com.emc.nw.common.nwrestapi.impl.GlobalApi;
import com.emc.nw.common.vproxyapi.VProxyMountIf;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.VProxy;
import com.emc.nw.model.vproxyapi.ApplicationInstanceEntry;
import com.emc.nw.model.vproxyapi.BrowseConfig;
import com.emc.nw.model.vproxyapi.BrowseConfigSession;
import com.emc.nw.model.vproxyapi.BrowseSession;
import com.emc.nw.model.vproxyapi.FileList;
import com.emc.nw.model.vproxyapi.FlrBrowseDirectoryContents;
import com.emc.nw.model.vproxyapi.MountSessions;
import com.emc.nw.model.vproxyapi.RecoverSession;
import com.emc.nw.model.vproxyapi.Search;
import com.emc.nw.model.vproxyapi.VmGuestLogin;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * The only state shared across calls is networkerLocalAddress, passed with every request. Most
 * lookup methods log and swallow failures and hand back an empty or default result. The browse
 * methods instead turn failures into BrowseException so the caller can report them.
 */
public class VProxyMount extends VProxyRestClient implements VProxyMountIf {

	private static final Log log = LogFactory.getLog(VProxyMount.class);
	/**
	 * Charset name given to URLEncoder when filter expressions are encoded into the contents query
	 * string.
	 */
	private static final String UTF8 = "UTF-8";
	
	private GlobalApi globalAdapter;
	/**
	 * Stays null until initialize succeeds; every request method passes it through as is, so calls
	 * made before a successful initialize send null.
	 */
	private String networkerLocalAddress = null;
	
	/**
	 * Must run before any other method, because every request depends on the address it stores.
	 * Calling it again only replaces globalAdapter: the address is fetched a single time and then
	 * kept.
	 */
	public void initialize(NwRestApiInfo connInfo, GlobalApi globalApi) {
		
		this.globalAdapter = globalApi;
		
		try {
			log.debug("initializing...");
			// The null check fetches the server config at most once per instance, however often
			// initialize is called.
			if(this.networkerLocalAddress == null) {

				networkerLocalAddress = globalAdapter.getServerConfig(connInfo).getName();
				log.info("Networker local address = " + this.networkerLocalAddress);
			}

			
		} catch (Exception e) {
			log.error("Exception getting the NetWorker local address from server config", e);
		}
	}

	/**
	 * Lists every FlrMountSessions entry on the given proxy. The result starts as an empty list
	 * and stays empty when the body is missing or any failure is caught, so callers cannot tell
	 * "no sessions" apart from "request failed".
	 */
	@Override
	public List<MountSessions> getMountSessions(VProxy vProxy) throws UnsupportedEncodingException, BrowseException {

		log.info("Getting all mount session for proxy: " + vProxy.getHostname());
		
		List<MountSessions> currSessions = new ArrayList<MountSessions>();
        try{
			log.debug("Querying FlrMountSessions...");
			HttpResponse response = vProxyGET(vProxy, "FlrMountSessions", this.networkerLocalAddress, true);
			log.info("Got response.");
			
			HttpEntity entity = response.getEntity();
			if (entity != null) {

				String data = EntityUtils.toString(entity);
				log.debug("Data: {}"+ data);
				
				ObjectMapper mapper = new ObjectMapper();
				// TypeReference keeps the generic List<MountSessions> type at runtime, so Jackson
				// builds MountSessions elements instead of plain maps.
				currSessions = mapper.readValue(data, new TypeReference<List<MountSessions>>() {} );
			}

			else
			{
				log.error("Failed to fetch mount sessions. HTTP status: {}" + response.getStatusLine().getStatusCode());
			}
		} catch(Exception e) {
			log.error("Could not get mount session for vProxy: " + vProxy.getHostname(), e);
		}
        log.debug("Exiting.");
		
		return currSessions;
	}

	/**
	 * Fetches one mount session by id. An empty MountSessions is created up front and returned
	 * when there is no body or when a failure is caught, so the caller gets that placeholder
	 * rather than an exception.
	 */
	@Override
	public MountSessions getMountSession(String sessionId, VProxy vProxy) throws UnsupportedEncodingException, BrowseException {
		
		log.info("getting mount session for id: " + sessionId);
		MountSessions currSession = new MountSessions();
		
        try{
			HttpResponse response = vProxyGET(vProxy, "FlrMountSessions/" + sessionId, this.networkerLocalAddress, true);
			log.info("Got response.");

			HttpEntity entity = response.getEntity();
			if (entity != null) {

				String data = EntityUtils.toString(entity);
				log.debug("Data: " + data);
				
				ObjectMapper mapper = new ObjectMapper();
				currSession = mapper.readValue(data, MountSessions.class);
			}
		} catch(Exception e) {
			log.error("Could not get mount session for sessionId: " + sessionId, e);
		}
        log.info("returning from getMountSession with currSession = " + currSession);
		return currSession;
	}

	/**
	 * Finds the session whose state is Mounted or Mounting and whose vCenter host name and target
	 * VM moref both match, and returns its id, or "" when none matches or the listing fails. A
	 * session still Mounting is polled every 3000 ms up to 30 times, so this can block for about
	 * 90 seconds.
	 */
	@Override
	public String getMountSession(String vCenterHostName, String vmMoref, VProxy vProxy) throws UnsupportedEncodingException, BrowseException {

		String retSessionId = "";
		List<MountSessions> currSessions = new ArrayList<MountSessions>();

		log.info("Finding browse session for VC=" + vCenterHostName + ", vmUUID=" + vmMoref);

		try{
			currSessions = getMountSessions(vProxy);

			for(MountSessions currSession: currSessions) {

				// The state test comes first, so finished or failed sessions for the same VM are
				// skipped; the first live match in list order wins.
				if((currSession.getStatus().getState().equals("Mounted") || currSession.getStatus().getState().equals("Mounting")) && currSession.getConfig().getVcenter().getHostName().equals(vCenterHostName) &&	currSession.getConfig().getTargetVm().getMorefId().equals(vmMoref)) {
					// The id is captured before polling, so it is returned even if the session is
					// still Mounting after the last retry.
					retSessionId = currSession.getConfig().getSessionId();
					String sessionState = currSession.getStatus().getState();
					int retry = 0;
					while (sessionState.equals("Mounting") && (retry < 30)) {
						retry++;
						Thread.sleep(3000);
						log.info("state in Mounting - retrying getMountSession");
						// Each retry re-reads the session through the single-id lookup, which
						// returns its placeholder object rather than throwing when a request
						// fails.
						currSession = getMountSession(retSessionId, vProxy);
						sessionState = currSession.getStatus().getState();
					}
					// Stops the scan after the first match, whatever state polling ended in.
					break;
				}
			}			
		} catch(Exception e) {
			log.error("Error getting valid sessions: ", e);
		}
        log.debug("Exiting.");
		return retSessionId;
	}

	/**
	 * Looks up the mount session by its own id (jobSessionId) rather than by VM, and returns that
	 * id only when the session is live and also belongs to the given vCenter host and VM moref.
	 * Otherwise it returns "", including when the listing request fails.
	 */
	@Override
	public String getMountSession(String vCenterHostName, String vmMoref, String jobSessionId, VProxy vProxy) throws UnsupportedEncodingException, BrowseException {

		List<MountSessions> currSessions = new ArrayList<MountSessions>();
		String retSessionId = "";
		log.info("Find browse session for VC=" + vCenterHostName + ", vmUUID=" + vmMoref  + ", jobSessionId=" + jobSessionId);
		
        try{
			HttpResponse response = vProxyGET(vProxy, "FlrMountSessions", this.networkerLocalAddress, true);
			HttpEntity entity = response.getEntity();
			log.info("Got response.");

			if (entity != null) {
				String data = EntityUtils.toString(entity);
				log.debug("Data: " + data);

				ObjectMapper mapper = new ObjectMapper();
				// The list is only replaced when a body is present; otherwise currSessions stays
				// empty and the loop below does nothing.
				currSessions = mapper.readValue(data, new TypeReference<List<MountSessions>>() {} );
			}

			for(MountSessions currSession: currSessions) {
				if (currSession.getConfig().getSessionId().equals(jobSessionId)) {

					// A session that is neither Mounted nor Mounting is only logged together with
					// its error text, and retSessionId stays "".
					if(!(currSession.getStatus().getState().equals("Mounted") || currSession.getStatus().getState().equals("Mounting"))) {
						log.info("Attempting to locate mount for moref: " + vmMoref + " FlrMountSession: " + currSession.getConfig().getSessionId(
						) + " is in state: " + currSession.getStatus().getState() + " with error description: " + currSession.getStatus().getError().getText());
					} else {
						if(currSession.getConfig().getVcenter().getHostName().equals(vCenterHostName) &&	currSession.getConfig().getTargetVm().getMorefId().equals(vmMoref)) {
							// The loop does not break after a match, so every remaining entry is
							// still examined.
							retSessionId = currSession.getConfig().getSessionId();
							log.info("We have found a match! retSessionId = " + retSessionId);

							String sessionState = currSession.getStatus().getState();
							int retry = 0;
							int iteration = 0;
							// The session is re-read every 3000 ms while it is Mounting, up to 30
							// times. The refreshed state only updates sessionState; the id to
							// return is already set at this point.
							while (sessionState.equals("Mounting") && (retry < 30)) {
								iteration++;
								retry++;
								Thread.sleep(3000);
								log.info("state in Mounting - retrying getMountSession");

								HttpResponse sessionResponse = vProxyGET(vProxy, "FlrMountSessions/" + retSessionId, this.networkerLocalAddress, true);
								HttpEntity sessionEntity = sessionResponse.getEntity();
								log.info("Iteration-" + iteration);

								if (sessionEntity != null) {
									String sessionData = EntityUtils.toString(sessionEntity);
									log.debug("Iteration-" + iteration + ": data2:" + sessionData);

									ObjectMapper mapper = new ObjectMapper();
									MountSessions tempsession = mapper.readValue(sessionData, MountSessions.class);
									if (tempsession != null) {
										sessionState = tempsession.getStatus().getState();
									}
								}
							}
						}

					}
				}
			}
		} catch(Exception e) {
			log.error("Error getting valid sessions: ", e);
		}
        log.debug("Exiting.");
		return retSessionId;
	}

	/**
	 * Lists the file recover sessions tied to one mount session by passing its id as the
	 * FlrMountSessionId query parameter. It returns an empty list on a missing body or any caught
	 * failure.
	 */
	@Override
	public List<RecoverSession> getRecoverSessions(String sessionId, VProxy vProxy) {

		log.debug("getting mount session for id: " + sessionId);
		List<RecoverSession> currSessions = new ArrayList<RecoverSession>();
		
        try{
			HttpResponse response = vProxyGET(vProxy, "FlrRecoverSessions?FlrMountSessionId=" + sessionId, this.networkerLocalAddress, true);
			log.info("Got response.");

			HttpEntity entity = response.getEntity();
			if (entity != null) {
				String data = EntityUtils.toString(entity);
				log.debug("Data: " + data);
				
				ObjectMapper mapper = new ObjectMapper();
				currSessions = mapper.readValue(data, new TypeReference<List<RecoverSession>>() {} );
			}
		} catch(Exception e) {
			log.warn("Exception occurred: ", e);
		}	
        log.debug("Exiting.");
		return currSessions;
	}

	/**
	 * Same lookup as getRecoverSessions but against RecoverAppSessions, the application recover
	 * endpoint; cancelMountSession relies on it to check for active app recovers.
	 */
	@Override
	public List<RecoverSession> getAppRecoverSessions(String sessionId, VProxy vProxy) {
		List<RecoverSession> currSessions = new ArrayList<RecoverSession>();

        try{
			HttpResponse response = vProxyGET(vProxy, "RecoverAppSessions?FlrMountSessionId=" + sessionId, this.networkerLocalAddress, true);
			log.info("Got response.");

			HttpEntity entity = response.getEntity();
			if (entity != null) {
				String data = EntityUtils.toString(entity);
				log.debug("Data: " + data);
				
				ObjectMapper mapper = new ObjectMapper();
				currSessions = mapper.readValue(data, new TypeReference<List<RecoverSession>>() {} );
			}
		} catch(Exception e) {
			log.warn("Exception occurred: ", e);
		}
        log.debug("Exiting.");
		return currSessions;
	}
	
	/**
	 * Creates a file browse session over a mounted session and returns the server's view of it, or
	 * null when the POST fails or has no body. Only a failure to serialise the request is raised,
	 * as UnsupportedEncodingException.
	 */
	@Override
	public BrowseSession postBrowseSession(String sessionId, boolean browseDestination, boolean isWindows, VProxy vProxy) throws UnsupportedEncodingException {
		BrowseSession browseSession = null;
		String jsonPayload = "";
		
		BrowseConfig baseConfig = new BrowseConfig();
		baseConfig.setBrowseDestination(browseDestination);
	   
		// A destination browse starts at the guest root: the Java literal "\\\\" is two
		// backslashes for Windows guests, "/" for the rest. A source browse starts from an empty
		// directory, which browseMountPoint later resolves.
		if(browseDestination) {
			if (isWindows) {
				baseConfig.setCurrentWorkingDirectory("\\\\");
			}
			else {
				baseConfig.setCurrentWorkingDirectory("/");
			}
	   	}
		else {
	   		baseConfig.setCurrentWorkingDirectory("");
	   	}
       
		baseConfig.setBrowseDestination(browseDestination);
		baseConfig.setFlrMountSessionId(sessionId);
		// The browse cache is kept for 60 seconds, and the log tag carries the mount session id so
		// server-side logs can be matched to this session.
		baseConfig.setCacheRetentionSeconds(60);
		baseConfig.setLogTag("FLR_Browse_" + sessionId);
		baseConfig.setAcceptedLanguage("en");
		baseConfig.setLogLevel("DEBUG");
      
		BrowseConfigSession configSession = new BrowseConfigSession();
		configSession.setConfig(baseConfig);
       
		log.info("Posting original flr browse for session id: " + sessionId);
		
        try {
            ObjectMapper mapperObj = new ObjectMapper();
            jsonPayload = mapperObj.writeValueAsString(configSession);
        } catch (Exception e) {
            log.error("Couldn't convert browse info to json string: ", e);
            throw new UnsupportedEncodingException("Unable to convert browse info to json string" + e.getMessage());
        }
        try{
			log.info("Posting browse session...");
			// The final two booleans differ from postBrowseAppSession, which passes false as the
			// last argument.
			HttpResponse response = vProxyPOST(vProxy, "FlrBrowseSessions",jsonPayload, this.networkerLocalAddress, true, true);
			log.info("Got response.");
			
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				String data = EntityUtils.toString(entity);
				log.debug("Data: " + data);

				ObjectMapper mapper = new ObjectMapper();
				browseSession = mapper.readValue(data, BrowseSession.class);
			}
		} catch(Exception e) {
			log.error("Error browsing  ", e);
		}
        log.debug("Exiting.");
		return browseSession;
	}

	/**
	 * Creates an application browse session for one app and parent path using the guest login.
	 * There is no try block here, so request and parsing failures reach the caller. vmGuestLogin
	 * must not be null, because both its passwords are read for the log line.
	 */
	@Override
	public BrowseSession postBrowseAppSession(String sessionId, VProxy vProxy,
			String appName, String appPath, String appData, VmGuestLogin vmGuestLogin) throws UnsupportedEncodingException, Exception {

		BrowseSession browseSession = null;
		log.info("Post browse app for session id: " + sessionId);
        BrowseConfig baseConfig = new BrowseConfig();
        baseConfig.setAppName(appName);	
		baseConfig.setParentPath(appPath);
		baseConfig.setApplicationData(appData);
		baseConfig.setFlrMountSessionId(sessionId);
		baseConfig.setCacheRetentionSeconds(60);
        baseConfig.setLogTag("Browse_App_" + sessionId);
		baseConfig.setVmGuestLogin(vmGuestLogin);
                   
        BrowseConfigSession configSession = new BrowseConfigSession();
        configSession.setConfig(baseConfig);

        // configureJsonBody leaves out null and empty fields, and it returns "" if serialisation
        // fails, in which case that empty body is posted.
        String jsonPayload = configureJsonBody(configSession);
		HttpResponse response = vProxyPOST(vProxy, "BrowseAppSessions/", jsonPayload, this.networkerLocalAddress, true, false);
		log.info("Recieved response after posting.");
		// The logged copy of the payload passes through hidePassword once per password field, and
		// the raw jsonPayload is never logged.
		String logBody = hidePassword(jsonPayload, "UserPassword", vmGuestLogin.getUserPassword());
		logBody = hidePassword(logBody, "AdminPassword", vmGuestLogin.getAdminPassword());
		log.info("POST Browse Payload = " + logBody);
		
		HttpEntity entity = response.getEntity();
		if (entity != null) {

			String data = EntityUtils.toString(entity);
			log.debug("Data:" + data);

			ObjectMapper mapper = new ObjectMapper();
			browseSession = mapper.readValue(data, BrowseSession.class);
		}
		log.debug("Exiting.");
		return browseSession;
	}
	
	/**
	 * Returns one page of a directory listing. When pushConfig is set and this is page 1, the
	 * browse session is first moved to the requested path with a PUT; later pages rely on the path
	 * set then. Any failure, or an empty first page, becomes a BrowseException.
	 */
	@Override
	public List<FileList> browseMountPoint(String mountSession, String path, boolean browseDestination, int pageNumber, int pageSize, boolean pushConfig, VProxy vProxy, Search search, boolean isWindows) throws UnsupportedEncodingException, BrowseException {
			
		String contentsLink = "";
		String jsonPayload = "";
		BrowseSession currSession = null;
		BrowseConfig pathConfig = null;
		
		log.info("Requesting flr browse for path: " + path + " and mountSession = " + mountSession);
				
		if (pushConfig && pageNumber == 1) {
			// getCurrentBrowseSession throws BrowseException when the session is gone or lacks
			// status or config, so pathConfig below always exists.
			currSession = getCurrentBrowseSession(vProxy, "FlrBrowseSessions/" + mountSession);
			pathConfig = currSession.getConfig();
				
			String basePath = path;
			// If we are trying to browse from the root directory of a windows machine, we're going to get the base path from the existing flr browse session info.
			if (path.equals("") && isWindows) {
				// The split uses the backslash separator of the Windows guest, whatever the JVM
				// running this code uses. A current directory such as C:\Users gives C:
				// as the base path.
				String pattern = Pattern.quote("\\");
				if (pathConfig.getCurrentWorkingDirectory() != null && pathConfig.getCurrentWorkingDirectory().length() > 0) {
					String[] basePaths = pathConfig.getCurrentWorkingDirectory().split(pattern);
					if (basePaths != null && basePaths.length > 0) {
						// Only the first segment is kept, the drive or volume part, so a root
						// browse on Windows reopens at that volume.
						basePath = basePaths[0];
					}
				}
				path = basePath;
				log.info("Base path is: '" + basePath + "'");
			}
				
			// The existing config is reused and only these three fields change, so the mount
			// session id, cache retention and other server settings are sent back as they are.
			pathConfig.setBrowseDestination(browseDestination);
			pathConfig.setCurrentWorkingDirectory(path);
			pathConfig.setLogTag("FLR_Browse_" + mountSession);
				
			BrowseConfigSession config = new BrowseConfigSession();
			config.setConfig(pathConfig);
			try {
				ObjectMapper mapperObj = new ObjectMapper();
				jsonPayload = mapperObj.writeValueAsString(config);
			} catch (Exception e) {
				log.error("Couldn't convert browse info to json string: ", e);
				throw new UnsupportedEncodingException("Unable to convert browse info to json string" + e.getMessage());
			}
            try{
				// The PUT goes to the session's own getGetSession action link, not to a path built
				// here.
				HttpResponse response = vProxyPUT(vProxy, currSession.getActions().getGetSession(), jsonPayload, this.networkerLocalAddress, true, true);
				log.info("Got response.");
				
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					String data = EntityUtils.toString(entity);
					log.debug("Data: " + data);
					
					ObjectMapper mapper = new ObjectMapper();
					BrowseSession browseSession = mapper.readValue(data, BrowseSession.class);
					// The PUT response is parsed only to log the new contents link; the listing is
					// always fetched from the fixed path below.
					if (browseSession != null) {
						log.info("Browse session content link: " + browseSession.getActions().getGetDirectoryContents());
					}
				}
			} catch(Exception e) {				
				log.error("Error putting new path on browse session: ", e);
				throw new BrowseException("Error putting new path on browse session: " + e.getMessage());
			}	
		}
		List<FileList> returnList = new ArrayList<FileList>();

		try{	
			log.info("Get browse contents");
			String filterString = buildFilterFromSearch(search);
			String sortString = buildSortFromSearch(search);
			int serverPageNumber = pageNumber;
						
			// For example, mount session abc, default sort, no filter, pageSize 50 and page 2 give
			// FlrBrowseSessions/abc/contents?SortField=Name;PageSize=50;PageNumber=2. The filter
			// fragment begins with ";" so it can follow PageNumber directly.
			contentsLink = "FlrBrowseSessions/" + mountSession + "/contents?" + sortString + "PageSize=" + pageSize + ";PageNumber=" + serverPageNumber + filterString;

			HttpResponse response = vProxyGET(vProxy, contentsLink, this.networkerLocalAddress, true);
			log.info("Got response.");
			
			FlrBrowseDirectoryContents vProxyResponse = null;

			HttpEntity entity = response.getEntity();
			if (entity != null) {

				String data = EntityUtils.toString(entity);
				log.debug("Data: " + data);
				
				ObjectMapper mapper = new ObjectMapper();
				vProxyResponse = mapper.readValue(data, FlrBrowseDirectoryContents.class);
			}

			// A total of zero is treated as an error only on page 1; a later empty page returns an
			// empty list.
			if(vProxyResponse == null || (vProxyResponse.getTotalObjects() == 0 && serverPageNumber == 1)) {
				if (vProxyResponse == null) {
					throw new BrowseException("FlrBrowseSessions contents request returned no data. HTTP status: " + response.getStatusLine().getStatusCode());
				}
				log.info("FlrBrowseSessions contents request returned: " + vProxyResponse.getError().getText());
				throw new BrowseException(vProxyResponse.getError().getCode() + " : " + vProxyResponse.getError().getText());
			}

			log.info("Total objects = " + vProxyResponse.getTotalObjects() + ", Server Page Number=" + serverPageNumber);

			log.info("Process browse contents");
			// A null entry list yields an empty result rather than an error.
			if (vProxyResponse.getFileListEntry() != null) {
				for(FileList curItem: vProxyResponse.getFileListEntry()) {
					// Each item gets the requested path, not a path reported by the server. For a
					// Windows root browse this is the base path chosen above.
					curItem.setFilePath(path);
					// Paging totals are copied onto every item so the caller can read them from
					// any row of the page.
					curItem.setNoMoreData(vProxyResponse.isNoMoreData());
					curItem.setTotalObjects(vProxyResponse.getTotalObjects());
					returnList.add(curItem);
					log.debug("adding curItem to list of returned items: " + curItem.getFilePath() + ", " + curItem.getFileName());		
				}
			}
		} catch(Exception e) {
			log.error("Error getting browse contents: ", e);
			throw new BrowseException("Error getting browse contents: " + e.getMessage());
		}	
		log.debug("returning to UI");
		return returnList;
	}

	/**
	 * Returns application instances under appPath for an app browse session. The session is
	 * repositioned with a PUT only when its parent path differs, ignoring case; then its contents
	 * are read. Failures and an empty result on page 1 become BrowseException.
	 */
	@Override
	public List<ApplicationInstanceEntry> browseAppMountPoint(String sessionId, String appName, String appPath, String appData, int pageNumber, int pageSize, VProxy vProxy, Search search) throws UnsupportedEncodingException, BrowseException {

		String contentsLink = "";
		int serverPageNumber = 0;
		Boolean changeBrowsePath = false;
		
		// Throws BrowseException when the browse session has expired, before any change is
		// attempted.
		BrowseSession currSession = getCurrentBrowseSession(vProxy, "BrowseAppSessions/" + sessionId);
		BrowseConfig existingBrowseConfig = currSession.getConfig();
		
		String currentParentPath = existingBrowseConfig.getParentPath();
		log.info("Current parentPath='" + currentParentPath + "'");
		log.info("Desired parentPath='" + appPath + "'");
	
		// Matching ignores case, so a path that differs only in letter case is left alone and no
		// PUT is sent.
		if(!currentParentPath.equalsIgnoreCase(appPath)) {
			changeBrowsePath = true;
		}
		
		if (changeBrowsePath) {
			log.info("Put new path on browse session");

			// A fresh config is built by copying the session's fields instead of editing the
			// existing one, so only the fields set here are serialised, and configureJsonBody also
			// drops empty values.
			BrowseConfig baseConfig = new BrowseConfig();
			baseConfig.setAppName(existingBrowseConfig.getAppName());	
			baseConfig.setParentPath(appPath);
			baseConfig.setSessionId(existingBrowseConfig.getSessionId());
			baseConfig.setApplicationData(existingBrowseConfig.getApplicationData());
			baseConfig.setFlrMountSessionId(existingBrowseConfig.getFlrMountSessionId());
			baseConfig.setCacheRetentionSeconds(existingBrowseConfig.getCacheRetentionSeconds());
			baseConfig.setLogTag(existingBrowseConfig.getLogTag());
			baseConfig.setVmGuestLogin(existingBrowseConfig.getVmGuestLogin());
			baseConfig.setVcenter(existingBrowseConfig.getVcenter());

			BrowseConfigSession config =  new BrowseConfigSession();
			config.setConfig(baseConfig);
			String jsonPayload = configureJsonBody(config);
			try {
				HttpResponse response = vProxyPUT(vProxy, currSession.getActions().getGetSession(), jsonPayload , this.networkerLocalAddress, true, false);
				log.info("Got response.");
				// Needs the stored config to carry a guest login, since both its passwords are
				// read for the masked log line.
				String logBody = hidePassword(jsonPayload, "UserPassword", existingBrowseConfig.getVmGuestLogin().getUserPassword());
				logBody = hidePassword(logBody, "AdminPassword", existingBrowseConfig.getVmGuestLogin().getAdminPassword());
				log.info("POST Browse Payload = " + logBody);

				HttpEntity entity = response.getEntity();
				if (entity != null) {
					String data = EntityUtils.toString(entity);
					log.debug("Data: " + data);
					
					ObjectMapper mapper = new ObjectMapper();
					BrowseSession browseSession = mapper.readValue(data, BrowseSession.class);
					if(browseSession != null) {
						log.debug("browse session content link: " + browseSession.getActions().getGetDirectoryContents());
					}
				}
			} catch (Exception e) {
				log.error("Error getting browse app session content link: ", e);
				throw new BrowseException("Error getting browse app session content link: " + e.getMessage());
			}
		}
			
		log.info("GET browse content");
	
		serverPageNumber = pageNumber;
		
		// The contents request has no query string: pageSize and search are not sent, and
		// pageNumber only decides whether an empty result counts as an error.
		contentsLink = "BrowseAppSessions/" + sessionId + "/contents";	
			
		FlrBrowseDirectoryContents vProxyResponse = null;
		
        try{
			HttpResponse response = vProxyGET(vProxy, contentsLink, this.networkerLocalAddress, true);
			log.info("Got response.");
				
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				String data = EntityUtils.toString(entity);
				log.debug("Data: " + data);
					
				ObjectMapper mapper = new ObjectMapper();
				vProxyResponse = mapper.readValue(data, FlrBrowseDirectoryContents.class);
			}
				
			if(vProxyResponse == null || (vProxyResponse.getTotalObjects() == 0 && serverPageNumber == 1)) {

				if (vProxyResponse == null) {
					throw new BrowseException("BrowseAppSessions: No contents returned. HTTP status: " + response.getStatusLine().getStatusCode());
				}
				log.error("BrowseAppSessions: No contents returned: " + vProxyResponse.getError().getText());
				throw new BrowseException("BrowseAppSessions: No contents returned: " + vProxyResponse.getError().getCode() + " : " + vProxyResponse.getError().getText());
			}
		} catch(Exception e) {
			log.error("Error getting browse app contents: ", e);
			throw new BrowseException("Error getting browse contents: " + e.getMessage());
		}	
			
		log.info("Total objects = " + vProxyResponse.getTotalObjects() + ", Server Page Number=" + serverPageNumber);

		// Returns the server's list as given, which may be null if the response had no application
		// entries.
		return vProxyResponse.getApplicationInstanceEntries();
	}

	/**
	 * Clears everything that hangs off a mount session in a set order: file browse sessions, app
	 * browse sessions, file recover sessions, then app recover sessions. Each stage catches its
	 * own failures, so one bad request does not skip the later stages. It returns false as soon as
	 * an active recover is found, and true otherwise.
	 */
	@Override
	public boolean cancelMountSession(String sessionId, VProxy vProxy) throws UnsupportedEncodingException {

		try{
			HttpResponse response = vProxyGET(vProxy,"FlrBrowseSessions?FlrMountSessionId=" + sessionId, this.networkerLocalAddress, true);
			log.info("Got response.");
			List<BrowseSession> currSessions = new ArrayList<BrowseSession>();
			
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				String data = EntityUtils.toString(entity);
				log.debug("Data: " + data);

				ObjectMapper mapper = new ObjectMapper();
				currSessions = mapper.readValue(data, new TypeReference<List<BrowseSession>>() {});
			}
					
			// Each browse session is removed through its own getDeleteSession action link rather
			// than a path built from its id.
			for(BrowseSession curBrowse: currSessions) {

				log.info("Deleting browse session id: " + curBrowse.getConfig().getSessionId());
				vProxyDELETE(vProxy, curBrowse.getActions().getDeleteSession(), this.networkerLocalAddress, true);
			}
		} catch(Exception e) {
			log.warn("Exception occurred: ", e);
		}
			
		try{
			HttpResponse response = vProxyGET(vProxy, "BrowseAppSessions?FlrMountSessionId=" + sessionId, this.networkerLocalAddress, true);
			List<BrowseSession> currSessions = new ArrayList<BrowseSession>();
			log.info("Got response.");
			
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				String data = EntityUtils.toString(entity);
				log.debug("Data: " + data);

				ObjectMapper mapper = new ObjectMapper();
				currSessions = mapper.readValue(data, new TypeReference<List<BrowseSession>>() {});
			}
					
			for(BrowseSession curBrowse: currSessions) {
				log.info("Deleting browse app session id: " + curBrowse.getConfig().getSessionId());
				vProxyDELETE(vProxy, curBrowse.getActions().getDeleteSession(), this.networkerLocalAddress, true);
			}
		} catch(Exception e) {
			log.warn("Exception occurred: ", e);
		}
			
		// Check for recover sessions...don't attempt to unmount if they are still in queued, running or pending state
        try{
        	HttpResponse response = vProxyGET(vProxy, "FlrRecoverSessions?FlrMountSessionId=" + sessionId, this.networkerLocalAddress, true);
			log.info("Got response.");
			List<RecoverSession> currSessions = new ArrayList<RecoverSession>();
			
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				String data = EntityUtils.toString(entity);
				log.debug("Data: " + data);

				ObjectMapper mapper = new ObjectMapper();
				currSessions = mapper.readValue(data, new TypeReference<List<RecoverSession>>() {});
			}
					
			int k = 0; 

			// Recover sessions are checked and deleted one at a time, so sessions earlier in the
			// list are already deleted when an active one causes a false return.
			for(RecoverSession currRecover: currSessions) {
				k++;

				log.info("Iteration-"+ k + ". currRecover.getStatus(): " + (currRecover != null ? currRecover.getStatus() : "null"));
				log.debug("Iteration-"+ k + ". currRecover: " + currRecover);
				log.info("Recover sessionId: " + (currRecover != null && currRecover.getConfig() != null ? currRecover.getConfig().getSessionId() : "null"));
					
				// Queued, Running or Pending means the recover is still using the mount. No
				// request in this method removes the mount session itself, so false only tells the
				// caller to leave it mounted.
				if(currRecover.getStatus().getState().equals("Queued") || currRecover.getStatus().getState().equals("Running") || currRecover.getStatus().getState().equals("Pending")) {
						
					log.error("Can not unmount session as recover items are still in queued or running state");
					return false;
				}
	
				log.info("Deleting recover session id: " + currRecover.getConfig().getSessionId());
				vProxyDELETE(vProxy, currRecover.getActions().getDeleteSession(), this.networkerLocalAddress, true);
			}	
		} catch(Exception e) {
			log.warn("Exception occurred: ", e);
		}
			
		// Check for app recover sessions...don't attempt to unmount if they are still in queued, running or pending state
        try{
        	// getAppRecoverSessions already returns an empty list on failure, so this stage just
        	// finds nothing to check when that lookup fails.
        	List<RecoverSession> currSessions = getAppRecoverSessions(sessionId,vProxy);
        	log.debug("Got app recover sessions.");
			int k = 0; 
			
			for(RecoverSession currRecover: currSessions) {
				k++;

				log.info("Iteration-"+ k + ": currRecover.getStatus().getState(): " + (currRecover != null && currRecover.getStatus() != null ? currRecover.getStatus().getState() : "null"));
				log.debug("Iteration-"+ k + ": currRecover: " + currRecover);
				log.info("Recover sessionId: " + (currRecover != null && currRecover.getConfig() != null ? currRecover.getConfig().getSessionId() : "null"));
					
				if(currRecover.getStatus().getState().equals("Queued") || currRecover.getStatus().getState().equals("Running") || currRecover.getStatus().getState().equals("Pending")) {
						
					log.error("Can not unmount session as app recover items are still in queued or running state");
					return false;
				}
		
				log.info("Deleting recover app session id: " + currRecover.getConfig().getSessionId());
				vProxyDELETE(vProxy, currRecover.getActions().getDeleteSession(), this.networkerLocalAddress, true);
			}	
		} catch(Exception e) {
			log.warn("Exception occurred.", e);
		}
		        
        log.debug("Exiting.");
		return true;
	}
	
	/**
	 * Serialises a browse config with Jackson set to NON_EMPTY, so null fields and empty strings
	 * or collections are left out of the body. If serialisation fails it logs and returns "",
	 * which the caller then sends as is.
	 */
	private String configureJsonBody(BrowseConfigSession browseConfigSession) {
		
		String jsonBrowseConfigSession = "";
		
		ObjectMapper mapperObj = new ObjectMapper();
		mapperObj.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);

		try {
			jsonBrowseConfigSession = mapperObj.writeValueAsString(browseConfigSession);
		} catch (Exception e) {
			log.error("Couldn't convert browseConfigSession info to json string: ", e);
		}
		return jsonBrowseConfigSession;
	}

	/**
	 * Fetches a browse session by its relative path and returns it only if it has both status and
	 * config. Every failure, including the check below, is caught and rethrown as a
	 * BrowseException with the same fixed message, so the original cause is only in the logs.
	 */
	private BrowseSession getCurrentBrowseSession(VProxy vProxy, String browseApi) throws BrowseException {

		// The empty placeholder has no status or config, so a response with no body also ends in
		// the invalid-session exception.
		BrowseSession currSession = new BrowseSession();
		String errorMsg = "Unable to browse the target VM because mount session is invalid or timed-out.";
		log.info("Get current browse session");
		
        try{
			HttpResponse response = vProxyGET(vProxy,browseApi,this.networkerLocalAddress, true);
			log.info("Got response.");

			HttpEntity entity = response.getEntity();
			if (entity != null) {
				String data = EntityUtils.toString(entity);
				log.debug("Data: " + data);
				
				ObjectMapper mapper = new ObjectMapper();
				currSession = mapper.readValue(data, BrowseSession.class);	

			}
					
			// A browse session without status or config means the mount session is no longer valid.
			if(currSession == null || currSession.getStatus() == null || currSession.getConfig() == null) {

				throw new BrowseException("Unable to browse the target VM because mount session is invalid or timed-out.");
			} else {
				log.info(browseApi + " state = " + currSession.getStatus().getState());
			}
		} catch(Exception e) {
			log.error("Unable to browse the target VM because mount session is invalid or timed-out.");
			throw new BrowseException("Unable to browse the target VM because mount session is invalid or timed-out.");
		}
        
        log.debug("Exiting.");
		return currSession;
	}
	
	/**
	 * Turns the search sort settings into a leading query fragment. With no search or an empty
	 * sort field it returns SortField=Name;. Otherwise name, size and date map to Name, Size and
	 * ModificationTime, and any other value falls back to Name.
	 */
	private String buildSortFromSearch(Search search) {
		
		String retString = "";
		if(search != null && !search.getSortField().equals("")) {
			switch (search.getSortField()) {
				case "name":
					retString = "SortField=Name;";
					break;
					
				case "size":  
					retString = "SortField=Size;";
					break;
					
				case "date":  
					retString = "SortField=ModificationTime;";
					break;
					
				default:
					retString = "SortField=Name;";
					break;
			}	
			
			// The direction is appended after the field's own semicolon; for example, size with a
			// desc direction gives SortField=Size;;SortAscending=No;.
			if(search.getSortDirection().contains("desc")) {
				retString += ";SortAscending=No;";
			} else {
				retString += ";SortAscending=Yes;";
			}
			return retString;
		}
		return "SortField=Name;";
	}
	
	/**
	 * Turns the search input type and value into one or two encoded Filter parameters that
	 * browseMountPoint appends after PageNumber. It returns "" for no search, an empty input type
	 * or all; when building fails the exception is logged and rethrown as IllegalArgumentException.
	 */
	private String buildFilterFromSearch(Search search) {
		
		String retString = "";
		if((search != null) && (!search.getInputType().equals(""))) {
			
			try {
				
				switch (search.getInputType()) {
					case "all":
						retString = "";
						break;
					
					case "name":  
						// Two-character operators are tested first so that something like >= is
						// passed through as is before the single = > < checks. For example,
						// FileName plus >=b gives FileName>=b.
						if(search.getValue().contains("==") || search.getValue().contains("<<") || search.getValue().contains(">>") ||
							search.getValue().contains("<=") || search.getValue().contains(">=") || search.getValue().contains("<>")) {
							
							retString = ";Filter=" + URLEncoder.encode("FileName" + search.getValue(),UTF8);
						} else if(search.getValue().contains("*")) {
							
							retString = ";Filter=" + URLEncoder.encode("FileName==" + search.getValue(),UTF8);
						} else if(search.getValue().contains("=")) {
							retString = ";Filter=" + URLEncoder.encode("FileName=" + search.getValue(),UTF8);
						} else if(search.getValue().contains(">")) {
							retString = ";Filter=" + URLEncoder.encode("FileName>" + search.getValue(),UTF8);
						} else if(search.getValue().contains("<")) {
							retString = ";Filter=" + URLEncoder.encode("FileName<" + search.getValue(),UTF8);
						} else {
							// Plain text becomes a contains match: the value report encodes to
							// ;Filter=FileName%3D%3D*report*, with * left as is by URLEncoder.
							retString = ";Filter=" + URLEncoder.encode("FileName==*" + search.getValue() + "*",UTF8);
						}
						
						break;
					
					case "size":  
						// The value's operator is appended after FileSize. For example, <500
						// contains no double operator and is caught by the < check, giving
						// FileSize<<500; a bare 100 becomes FileSize==100.
						if(search.getValue().contains("==") || search.getValue().contains("<<") || search.getValue().contains(">>")) {
							
							retString = ";Filter=" + URLEncoder.encode("FileSize" + search.getValue(),UTF8);
						} else if(search.getValue().contains("<")) {
							retString = ";Filter=" + URLEncoder.encode("FileSize<" + search.getValue(),UTF8);
						} else if(search.getValue().contains(">")) {
							retString = ";Filter=" + URLEncoder.encode("FileSize>" + search.getValue(),UTF8);
						} else if(search.getValue().contains("=")){
							retString = ";Filter=" + URLEncoder.encode("FileSize=" + search.getValue(),UTF8);
						} else {
							retString = ";Filter=" + URLEncoder.encode("FileSize==" + search.getValue(),UTF8);
						}
						
						break;
						
					case "on":  
						 // The end date is written back into the search object, set to one
						 // calendar day after the start date, so the two filters bracket that
						 // single day. Because search is changed, the caller sees the new end
						 // date.
						 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						  Calendar c = Calendar.getInstance();
						  c.setTime(sdf.parse(search.getStartDate()));
						  c.add(Calendar.DATE, 1);  
						search.setEndDate(sdf.format(c.getTime()));
						retString = ";Filter=" + URLEncoder.encode("FileModificationTime>>" + toRFC3339(search.getStartDate()),UTF8) + "&Filter=" + URLEncoder.encode("FileModificationTime<<" + toRFC3339(search.getEndDate()),UTF8);
						break;
					
					case "not on":  
						// Matches times before the start date or from the following day on.
						SimpleDateFormat notOnFormat = new SimpleDateFormat("yyyy-MM-dd");
						Calendar notOnDay = Calendar.getInstance();
						notOnDay.setTime(notOnFormat.parse(search.getStartDate()));
						notOnDay.add(Calendar.DATE, 1);
						retString = ";Filter=" + URLEncoder.encode("FileModificationTime<<" + toRFC3339(search.getStartDate()),UTF8) + "&Filter=" + URLEncoder.encode("FileModificationTime>>" + toRFC3339(notOnFormat.format(notOnDay.getTime())),UTF8);
						break;
					
					case "before":  
						retString = ";Filter=" + URLEncoder.encode("FileModificationTime<<" + toRFC3339(search.getStartDate()),UTF8);
						break;
						
					case "after":  
						retString = ";Filter=" + URLEncoder.encode("FileModificationTime>>" + toRFC3339(search.getStartDate()),UTF8);
						break;
						
					case "in":  
						retString = ";Filter=" + URLEncoder.encode("FileModificationTime>>" + toRFC3339(search.getStartDate()),UTF8) + "&Filter=" + URLEncoder.encode("FileModificationTime<<" + toRFC3339(search.getEndDate()),UTF8);
						break;
					
					case "out":  
						// Unlike the in case, the operators are reversed, matching times before
						// the start or after the end.
						retString = ";Filter=" + URLEncoder.encode("FileModificationTime<<" + toRFC3339(search.getStartDate()),UTF8) + "&Filter=" + URLEncoder.encode("FileModificationTime>>" + toRFC3339(search.getEndDate()),UTF8);
						break;
						
					default:
						// An unknown input type sends the encoded value as a bare parameter with
						// no Filter key.
						retString = ";" + URLEncoder.encode(search.getValue(),UTF8);
						break;
				}
			} catch(Exception e) {
				
				log.error("Couldn't build filter string: ", e);
				throw new IllegalArgumentException("Couldn't build filter string: " + e.getMessage(), e);
			}
		} else {
			return "";
		}
		
		return retString;
	}
	
	/**
	 * One formatter per instance, shared by every toRFC3339 call; the Z pattern gives the zone
	 * offset without a colon, for example +0100.
	 */
	private final SimpleDateFormat rfc3339 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
	
	/**
	 * Reads a yyyy-MM-dd date as local midnight and formats it with the zone offset. If parsing
	 * fails the error is logged and an IllegalArgumentException is thrown.
	 */
	private String toRFC3339(String date) {		
	   Calendar c = Calendar.getInstance();
	   try {
		   SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		   c.setTime(sdf.parse(date));
	   } catch (ParseException e) {
		   log.error("Could not parse date string to rfc3339", e);
		   throw new IllegalArgumentException("Could not parse date string to rfc3339: " + date, e);
	   }
	   // The regex adds a colon inside the trailing four offset digits, so +0100 becomes +01:00 as
	   // the RFC 3339 form needs.
	   return rfc3339.format(c.getTime()).replaceAll("(\\d\\d)(\\d\\d)$", "$1:$2");
	}
}
