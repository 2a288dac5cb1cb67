/*
 * Talks to a VProxy's REST API through JAX-RS to manage file-level-restore mount sessions and the
 * browse and recover sessions that depend on them. Each public method builds a relative resource
 * path and gets an Invocation.Builder from buildWebResource in the base class. It then sends one
 * request, or a short series, and reads the JSON body into model types through a GenericType. The
 * lookup methods find a mount session, and the post methods create a browse session against it.
 * The browse methods push a working path and then page through its contents, with sort and filter
 * strings built from a Search. cancelMountSession tears down the child sessions. Besides the
 * logger, the only shared state is one date formatter used to build time filters.
 */
package com.emc.nw.common.vproxyapi.impl;

import com.emc.nw.common.exception.BrowseException;
import com.emc.nw.common.vproxyapi.FlrMountPointsif;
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
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.core.GenericType;
import jakarta.ws.rs.core.Response;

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

/**
 * Keeps no per-mount state. Every call takes the VProxy and the session ids it needs, so callers
 * must carry the mount id from one call to the next, for example from postBrowseSession into
 * browseMountPoint.
 */
public class FlrMountPoints extends VProxyApiBase implements FlrMountPointsif {

	private static final Log log = LogFactory.getLog(FlrMountPoints.class);
	private static final String UTF8 = "UTF-8";

	/**
	 * Lists every mount session on the proxy. Any failure, including a non-200 status, is thrown
	 * inside the try and caught by its own catch. The caller therefore gets null plus an error log
	 * rather than a BrowseException.
	 */
	@Override
	public List<MountSessions> getMountSessions(VProxy vproxy) throws UnsupportedEncodingException, BrowseException {
		log.debug("getting all mount session for proxy: " + vproxy.getHostname());
		Invocation.Builder sessionService = null;
		List<MountSessions> retVal = null;
		try {
			sessionService = buildWebResource(vproxy, "FlrMountSessions/", "application/json", "application/json");
			Response sessionResponse = sessionService.get(Response.class);
			if (sessionResponse.getStatus() != Response.Status.OK.getStatusCode()) {
				throw new BrowseException("Could not connect to vproxy.  Returned status: " + sessionResponse.getStatus());
			}
			GenericType<List<MountSessions>> sessionType = new GenericType<List<MountSessions>>() {};
			retVal = sessionResponse.readEntity(sessionType);
		} catch (Exception e) {
			log.error("Could not get mount session for vProxy: " + vproxy.getHostname(), e);
		}
		log.debug("Exiting from getMountSessions()...");
		return retVal;
	}

	/**
	 * Fetches one mount session from FlrMountSessions/{mountId}. As in getMountSessions, the
	 * status check throws inside the try, so an unknown id or an unreachable proxy yields null and
	 * a log entry, never an exception.
	 */
	@Override
	public MountSessions getMountSession(String mountId, VProxy vproxy) throws UnsupportedEncodingException, BrowseException {
		log.info("getting mount session for id: " + mountId);
		Invocation.Builder sessionService = null;
		MountSessions retVal = null;
		try {
			sessionService = buildWebResource(vproxy, "FlrMountSessions/" + mountId, "application/json", "application/json");
			Response sessionResponse = sessionService.get(Response.class);
			if (sessionResponse.getStatus() != Response.Status.OK.getStatusCode()) {
				throw new BrowseException("Could not connect to vproxy.  Returned status: " + sessionResponse.getStatus());
			}
			GenericType<MountSessions> sessionType = new GenericType<MountSessions>() {};
			retVal = sessionResponse.readEntity(sessionType);
		} catch (Exception e) {
			log.error("Could not get mount session for sessionId: " + mountId, e);
		}
		log.info("returning from getMountSession with currSession = " + retVal);
		return retVal;
	}

	/**
	 * Tears down the sessions tied to a mount in four separate passes: FLR browse, app browse, FLR
	 * recover, then app recover. Each pass lists the sessions filtered by FlrMountSessionId and
	 * follows each entry's DeleteSession action link. Every pass has its own try, so a failure in
	 * one is logged and the next pass still runs. Returns false only when a recover pass meets a
	 * Queued, Running or Pending item; otherwise it returns true.
	 */
	@Override
	public boolean cancelMountSession(String mountId, VProxy vproxy) throws UnsupportedEncodingException {
		Invocation.Builder sessionService = null;
		try {
			sessionService = buildWebResource(vproxy, "FlrBrowseSessions?FlrMountSessionId=" + mountId, "application/json",
					"application/json");
			Response sessionResponse = sessionService.get(Response.class);
			log.info("Got sessionResponse.");
			log.debug("sessionResponse status: " + ((sessionResponse != null) ? sessionResponse.getStatus() : -1));

			GenericType<List<BrowseSession>> sessionType = new GenericType<List<BrowseSession>>() {};
			List<BrowseSession> currSessions = sessionResponse.readEntity(sessionType);
			log.info("Got currSessions.");
			int k = 0;
			// Each delete URL comes from the session's own actions rather than from a path built
			// here. The status of each DELETE is only logged, and the loop continues whatever that
			// status is.
			for (BrowseSession curBrowse : currSessions) {
				k++;
				log.info("Iteration-" + k + ".");
				log.debug("Iteration-" + k + " : curBrowse: " + curBrowse);
				sessionService = null;
				sessionService = buildWebResource(vproxy, curBrowse.getActions().getDeleteSession(), "application/json",
						"application/json");
				log.info("Deleting browse session id: "
						+ ((curBrowse != null && curBrowse.getConfig() != null) ? curBrowse.getConfig().getSessionId() : "null"));
				sessionResponse = sessionService.delete(Response.class);
				log.info("Got sessionResponse.");
				log.debug("sessionResponse status: " + ((sessionResponse != null) ? sessionResponse.getStatus() : -1));
				sessionResponse.close();
			}
		} catch (Exception e) {
			log.error("Exception occurred: ", e);
		}

		// App browse sessions are cleared second, before any recover state is checked. They are
		// therefore already gone even if the method later returns false.
		try {
			sessionService = buildWebResource(vproxy, "BrowseAppSessions?FlrMountSessionId=" + mountId, "application/json",
					"application/json");
			Response sessionResponse = sessionService.get(Response.class);
			log.info("Got sessionResponse.");
			log.debug("sessionResponse status: " + ((sessionResponse != null) ? sessionResponse.getStatus() : -1));

			GenericType<List<BrowseSession>> sessionType = new GenericType<List<BrowseSession>>() {};
			List<BrowseSession> currSessions = sessionResponse.readEntity(sessionType);
			int k = 0;
			for (BrowseSession curBrowse : currSessions) {
				k++;
				log.info("Iteration-" + k + ".");
				log.debug("Iteration-" + k + " : curBrowse: " + curBrowse);
				sessionService = null;
				sessionService = buildWebResource(vproxy, curBrowse.getActions().getDeleteSession(), "application/json",
						"application/json");
				log.info("Deleting browse app session id: "
						+ ((curBrowse != null && curBrowse.getConfig() != null) ? curBrowse.getConfig().getSessionId() : "null"));
				sessionResponse = sessionService.delete(Response.class);
				log.info("Got sessionResponse.");
				log.debug("sessionResponse status: " + ((sessionResponse != null) ? sessionResponse.getStatus() : -1));
			}
		} catch (Exception e) {
			log.error("Exception occurred: ", e);
		}

		try {
			sessionService = buildWebResource(vproxy, "FlrRecoverSessions?FlrMountSessionId=" + mountId, "application/json",
					"application/json");
			Response sessionResponse = sessionService.get(Response.class);
			log.info("Got sessionResponse.");
			log.debug("sessionResponse status: " + ((sessionResponse != null) ? sessionResponse.getStatus() : -1));

			GenericType<List<RecoverSession>> sessionType = new GenericType<List<RecoverSession>>() {};
			List<RecoverSession> currSessions = sessionResponse.readEntity(sessionType);
			// Recover sessions are checked and deleted one at a time in list order. With a list of
			// [Completed, Running], the completed one is deleted first, then the running one ends
			// the method with false, and the app recover pass never runs.
			for (RecoverSession currRecover : currSessions) {
				log.debug("currRecover: " + currRecover + ", currRecover.getStatus().getState(): "
						+ ((currRecover != null && currRecover.getStatus() != null) ? currRecover.getStatus().getState() : "null"));
				if (currRecover.getStatus().getState().equals("Queued")
						|| currRecover.getStatus().getState().equals("Running")
						|| currRecover.getStatus().getState().equals("Pending")) {
					log.error("Can not unmount session as recover items are still in queued or running state");
					return false;
				}
				//attempt delete session here
				log.info("Deleting recover session id: "
						+ ((currRecover != null && currRecover.getConfig() != null) ? currRecover.getConfig().getSessionId() : "null"));
				sessionService = null;
				sessionService = buildWebResource(vproxy, currRecover.getActions().getDeleteSession(), "application/json",
						"application/json");
				sessionResponse = sessionService.delete(Response.class);
				log.info("Got sessionResponse.");
				log.debug("sessionResponse status: " + ((sessionResponse != null) ? sessionResponse.getStatus() : -1));
			}
		} catch (Exception e) {
			log.error("Exception occurred: ", e);
		}

		// App recover sessions are reached only when no FLR recover session was still busy. The
		// same three states stop the method here, after everything earlier has already been
		// deleted.
		try {
			sessionService = buildWebResource(vproxy, "RecoverAppSessions?FlrMountSessionId=" + mountId, "application/json",
					"application/json");
			Response sessionResponse = sessionService.get(Response.class);
			log.info("Got sessionResponse.");
			log.debug("sessionResponse status: " + ((sessionResponse != null) ? sessionResponse.getStatus() : -1));

			GenericType<List<RecoverSession>> sessionType = new GenericType<List<RecoverSession>>() {};
			List<RecoverSession> currSessions = sessionResponse.readEntity(sessionType);
			for (RecoverSession currRecover : currSessions) {
				log.debug("currRecover: " + currRecover + ", currRecover.getStatus().getState(): "
						+ ((currRecover != null && currRecover.getStatus() != null) ? currRecover.getStatus().getState() : "null"));
				if (currRecover.getStatus().getState().equals("Queued")
						|| currRecover.getStatus().getState().equals("Running")
						|| currRecover.getStatus().getState().equals("Pending")) {
					log.error("Can not unmount session as app recover items are still in queued or running state");
					return false;
				}
				//attempt delete session here
				log.info("Deleting recover session id: "
						+ ((currRecover != null && currRecover.getConfig() != null) ? currRecover.getConfig().getSessionId() : "null"));
				sessionService = null;
				sessionService = buildWebResource(vproxy, currRecover.getActions().getDeleteSession(), "application/json",
						"application/json");
				sessionResponse = sessionService.delete(Response.class);
				log.info("Got sessionResponse.");
				log.debug("sessionResponse status: " + ((sessionResponse != null) ? sessionResponse.getStatus() : -1));
			}
		} catch (Exception e) {
			log.error("Exception occurred: ", e);
		}

		// Also reached when every pass threw. True therefore means no busy recover item was seen,
		// not that every delete succeeded.
		return true;
	}

	/**
	 * Lists the app recover sessions for a mount without changing them. The list starts out empty,
	 * so a failed build or request returns an empty list instead of null.
	 */
	@Override
	public List<RecoverSession> getAppRecoverSessionsFromMount(String mountId, VProxy vproxy) throws UnsupportedEncodingException {
		log.debug("Entering...");
		Invocation.Builder sessionService = null;
		List<RecoverSession> retVal = new ArrayList<RecoverSession>();
		try {
			sessionService = buildWebResource(vproxy, "RecoverAppSessions?FlrMountSessionId=" + mountId, "application/json",
					"application/json");
			Response sessionResponse = sessionService.get(Response.class);
			log.info("Got sessionResponse.");
			log.debug("sessionResponse status: " + ((sessionResponse != null) ? sessionResponse.getStatus() : -1));

			GenericType<List<RecoverSession>> sessionType = new GenericType<List<RecoverSession>>() {};
			retVal = sessionResponse.readEntity(sessionType);
			log.info("Got currSessions.");
		} catch (Exception e) {
			log.warn("Exception occurred.", e);
		}
		log.debug("Exiting...");
		return retVal;
	}

	/**
	 * Returns the session id of a mount session in state Mounted or Mounting. The loop keeps
	 * overwriting the id, so with several matches the last one in the proxy's list order wins, and
	 * with none the result is the empty string. A non-200 status throws BrowseException to the
	 * caller because that check sits outside the try; errors while reading the body are only
	 * logged.
	 */
	@Override
	public String getMountSessionByBackUpId(String backupId, VProxy vproxy) throws UnsupportedEncodingException, BrowseException {
		String retSessionId = "";
		log.debug("Finding browse session for backupId: " + backupId);
		Invocation.Builder sessionService = null;
		sessionService = buildWebResource(vproxy, "FlrMountSessions/", "application/json", "application/json");
		Response sessionResponse = sessionService.get(Response.class);
		log.info("Got sessionResponse.");
		log.debug("sessionResponse status: " + ((sessionResponse != null) ? sessionResponse.getStatus() : -1));
		if (sessionResponse.getStatus() != Response.Status.OK.getStatusCode()) {
			throw new BrowseException("Could not connect to vproxy.  Returned status: " + sessionResponse.getStatus());
		}

		try {
			GenericType<List<MountSessions>> sessionType = new GenericType<List<MountSessions>>() {};
			List<MountSessions> currSessions = sessionResponse.readEntity(sessionType);
			for (MountSessions currSession : currSessions) {
				if (currSession.getStatus().getState().equals("Mounted")
						|| currSession.getStatus().getState().equals("Mounting")) {
					retSessionId = currSession.getConfig().getSessionId();
				}
			}
		} catch (Exception e) {
			log.error("Error getting valid sessions: ", e);
		}
		log.debug("Exiting...");
		return retSessionId;
	}

	/**
	 * Finds the mount session whose id equals jobSessionId and whose vCenter host name and target
	 * VM moref both match, then returns its id. A match still in Mounting is re-read from
	 * FlrMountSessions/{id} every 3 seconds, at most 30 times (about 90 seconds), until its state
	 * changes. The id is returned even if the session is still Mounting after the last try.
	 */
	@Override
	public String getMountSession(String vCenterHostName, String vmMoref, String jobSessionId, VProxy vproxy)
			throws UnsupportedEncodingException, BrowseException {
		String retSessionId = "";
		log.debug("Finding browse session for vmUUID: " + vmMoref);
		Invocation.Builder sessionService = null;
		sessionService = buildWebResource(vproxy, "FlrMountSessions/", "application/json", "application/json");
		Response sessionResponse = sessionService.get(Response.class);
		log.info("Got response.");
		log.debug("sessionResponse status: " + ((sessionResponse != null) ? sessionResponse.getStatus() : -1));
		if (sessionResponse.getStatus() != Response.Status.OK.getStatusCode()) {
			throw new BrowseException("Could not connect to vproxy.  Returned status: " + sessionResponse.getStatus());
		}

		try {
			GenericType<List<MountSessions>> sessionType = new GenericType<List<MountSessions>>() {};
			List<MountSessions> currSessions = sessionResponse.readEntity(sessionType);
			for (MountSessions currSession : currSessions) {
				if (currSession.getConfig().getSessionId().equals(jobSessionId)) {
					if (currSession.getStatus().getState().equals("Mounted")
							|| currSession.getStatus().getState().equals("Mounting")) {
						if (currSession.getConfig().getVcenter().getHostName().equals(vCenterHostName)
								&& currSession.getConfig().getTargetVm().getMorefId().equals(vmMoref)) {
							retSessionId = currSession.getConfig().getSessionId();
							String sessionState = currSession.getStatus().getState();
							int retry = 0;
							// Example: a session that turns Mounted on the fourth re-read costs
							// four sleeps, about 12 seconds, before the loop exits with that id.
							while (sessionState.equals("Mounting") && retry < 30) {
								retry++;
								Thread.sleep(3000);  // sleep for 3 secs to get correct state
								log.info("state in Mounting - retrying getMountSession");
								Invocation.Builder mountingSession = null;
								mountingSession = buildWebResource(vproxy, "FlrMountSessions/" + retSessionId, "application/json",
										"application/json");
								sessionResponse = mountingSession.get(Response.class);
								GenericType<MountSessions> mountingType = new GenericType<MountSessions>() {};
								MountSessions retMount = sessionResponse.readEntity(mountingType);
								sessionState = retMount.getStatus().getState();
							}
							// Stops at the first full match, so later sessions in the list are
							// never examined.
							break;
						}
					} else {
						// A session with the wanted id in any other state is only logged, with its
						// error text. The loop then moves on, so a failed mount still ends with
						// the empty string.
						log.info("Attempting to locate mount for moref: " + vmMoref + " FlrMountSession: "
								+ currSession.getConfig().getSessionId() + " is in state: " + currSession.getStatus().getState()
								+ " with error description: " + currSession.getStatus().getError().getText());
					}
				}
			}
		} catch (Exception e) {
			log.error("Error getting valid sessions: ", e);
		}
		return retSessionId;
	}

	/*
	 * Unlike the overload above, this does not match the mount sessions against a job session id.
	 */
	@Override
	public String getMountSession(String vCenterHostName, String vmMoref, VProxy vproxy) throws UnsupportedEncodingException, BrowseException {
		// Takes the first Mounted or Mounting session for this vCenter host and moref, whatever
		// its id. A Mounting match is re-read in the same way as in the overload above.
		String retSessionId = "";
		log.info("Finding browse session for vmUUID: " + vmMoref);
		Invocation.Builder sessionService = null;
		sessionService = buildWebResource(vproxy, "FlrMountSessions/", "application/json", "application/json");
		Response sessionResponse = sessionService.get(Response.class);
		log.info("Got response.");
		log.debug("sessionResponse status: " + ((sessionResponse != null) ? sessionResponse.getStatus() : -1));

		try {

			// Any status from 200 through 300 inclusive is accepted. Any other status returns the
			// empty string at once with a warning instead of throwing, which differs from the
			// other lookups.
			if (sessionResponse.getStatusInfo().getStatusCode() <= 300 && sessionResponse.getStatusInfo().getStatusCode() >= 200) {

				GenericType<List<MountSessions>> sessionType = new GenericType<List<MountSessions>>() {};
				List<MountSessions> currSessions = sessionResponse.readEntity(sessionType);
				for (MountSessions currSession : currSessions) {
					if (currSession.getStatus().getState().equals("Mounted")
							|| currSession.getStatus().getState().equals("Mounting")) {
						if (currSession.getConfig().getVcenter().getHostName().equals(vCenterHostName)
								&& currSession.getConfig().getTargetVm().getMorefId().equals(vmMoref)) {
							retSessionId = currSession.getConfig().getSessionId();
							String sessionState = currSession.getStatus().getState();
							int retry = 0;
							while (sessionState.equals("Mounting") && retry < 30) {
								retry++;
								Thread.sleep(3000);  // sleep for 3 secs to get correct state
								log.info("state in Mounting - retrying getMountSession");
								Invocation.Builder mountingSession = null;
								mountingSession = buildWebResource(vproxy, "FlrMountSessions/" + retSessionId, "application/json",
										"application/json");
								sessionResponse = mountingSession.get(Response.class);
								GenericType<MountSessions> mountingType = new GenericType<MountSessions>() {};
								MountSessions retMount = sessionResponse.readEntity(mountingType);
								sessionState = retMount.getStatus().getState();
							}
							break;
						}
					}
				}
			} else {
				log.warn("No mount session found for vCenterHostName: " + vCenterHostName + " and vm moref: " + vmMoref);
				return "";
			}
		} catch (Exception e) {
			log.error("Error getting valid sessions: ", e);
		}
		log.debug("Exiting.");
		return retSessionId;
	}

	/**
	 * Creates an FLR browse session on a mount. For a destination browse the working directory
	 * starts at the root: the Java literal is two backslashes for Windows and / otherwise. A
	 * source browse starts with an empty path. Cached results are kept for 60 seconds, and the log
	 * tag carries the mount id. The reply body is read as a BrowseSession without checking the
	 * status.
	 */
	@Override
	public BrowseSession postBrowseSession(String mountId, boolean browseDestination, boolean isWindows, VProxy vproxy)
			throws UnsupportedEncodingException {
		BrowseSession retVal = null;

		BrowseConfig baseConfig = new BrowseConfig();
		baseConfig.setBrowseDestination(browseDestination);
		if (browseDestination) {
			if (isWindows) {
				baseConfig.setCurrentWorkingDirectory("\\\\");
			} else {
				baseConfig.setCurrentWorkingDirectory("/");
			}
		} else {
			baseConfig.setCurrentWorkingDirectory("");
		}
		baseConfig.setBrowseDestination(browseDestination);
		baseConfig.setFlrMountSessionId(mountId);
		baseConfig.setCacheRetentionSeconds(60);
		baseConfig.setLogTag("FLR_Browse_" + mountId);

		BrowseConfigSession configSession = new BrowseConfigSession();
		configSession.setConfig(baseConfig);

		log.info("Posting original flr browse for session id: " + mountId);
		// A default ObjectMapper keeps null fields in the JSON, unlike configureJsonBody, which
		// drops empty ones. If serialization fails, the POST still goes out with an empty string
		// as its body.
		ObjectMapper mapperObj = new ObjectMapper();
		String jsonConfig = "";
		try {
			jsonConfig = mapperObj.writeValueAsString(configSession);
		} catch (Exception e) {
			log.error("Couldn't convert mount info to json string: ", e);
		}
		Invocation.Builder sessionService = null;
		sessionService = buildWebResource(vproxy, "FlrBrowseSessions/", "application/json", "application/json");
		Response origResponse = sessionService.post(Entity.json(jsonConfig));

		GenericType<BrowseSession> browseType = new GenericType<BrowseSession>() {};
		retVal = origResponse.readEntity(browseType);

		return retVal;
	}

	/**
	 * Returns one page of a mounted filesystem's directory listing. When pushConfig is set and
	 * this is the first page, the browse session's working directory is first replaced by path
	 * with a PUT, so that the listing below reads that directory. Throws BrowseException for a 204
	 * reply or for zero objects on page 1. A later page with nothing on it gives an empty list.
	 */
	@Override
	public List<FileList> browseMountPoint(String mountId, String path, boolean browseDestination, int pageNumber, int pageSize,
			boolean pushConfig, VProxy vproxy, Search fileSearch, boolean isWindows)
			throws UnsupportedEncodingException, BrowseException {
		List<FileList> returnList;
		String contentsLink = "";
		log.info("Requesting flr browse for path: " + path + " and mountSession = " + mountId);
		if (pushConfig && pageNumber == 1) {
			// The browse session is addressed by the mount id, so a browse session must already
			// have been posted for this mount. A missing or expired session throws from
			// getCurrentBrowseSession.
			BrowseSession currSession = getCurrentBrowseSession(vproxy, "FlrBrowseSessions/" + mountId);
			log.info("Put new path on browse session");
			BrowseConfig pathConfig = currSession.getConfig();
			Invocation.Builder putService = null;
			putService = buildWebResource(vproxy, currSession.getActions().getGetSession(), "application/json", "application/json",
					true);
			// An empty Windows path means the base directory, taken as the first segment of the
			// session's current working directory. The split uses the guest's Windows separator \,
			// so a directory C:\Users\me gives C:.
			if (path.equals("") && isWindows) {
				String pattern = Pattern.quote("\\");  //get Windows guest separator (\)
				if (pathConfig.getCurrentWorkingDirectory() != null && pathConfig.getCurrentWorkingDirectory().length() > 0) {
					String[] basePaths = pathConfig.getCurrentWorkingDirectory().split(pattern);  //split path based on separator
					if (basePaths != null && basePaths.length > 0) {
						path = basePaths[0];
					}
				}
				log.info("base path is: '" + path + "'");
			}
			pathConfig.setBrowseDestination(browseDestination);
			// The config read back from the proxy is reused as the PUT body. Only the destination
			// flag, the path and the log tag are changed, so every other setting the proxy holds
			// is sent back unchanged.
			pathConfig.setCurrentWorkingDirectory(path);
			pathConfig.setLogTag("FLR_Browse_" + mountId);

			BrowseConfigSession config = new BrowseConfigSession();
			config.setConfig(pathConfig);
			// The PUT sends the config object for JAX-RS to serialize. Its reply is read only to
			// log the directory-contents link, because the listing below is always fetched from
			// the fixed contents path.
			Response cliResponse = putService.put(Entity.json(config));
			log.info("Config = " + pathConfig);
			GenericType<BrowseSession> browseType = new GenericType<BrowseSession>() {};
			BrowseSession browseSession = cliResponse.readEntity(browseType);
			log.debug("browse session content link: " + browseSession.getActions().getGetDirectoryContents());
		}
		log.info("Get browse contents");
		String filterString = buildFilterFromSearch(fileSearch);
		String sortString = buildSortFromSearch(fileSearch);
		// Example: page 2 with a page size of 50 and no search gives
		// FlrBrowseSessions/m1/contents?SortField=Name;PageSize=50;PageNumber=2. A name search for
		// abc appends ;Filter=FileName%3D%3D*abc*, since URLEncoder encodes = but leaves * as it
		// is.
		int serverPageNumber = pageNumber;
		contentsLink = "FlrBrowseSessions/" + mountId + "/contents?" + sortString + "PageSize=" + pageSize + ";PageNumber="
				+ serverPageNumber + filterString;

		Invocation.Builder contentService = null;
		contentService = buildWebResource(vproxy, contentsLink, "application/json", "application/json", true);
		Response contentResponse = contentService.get(Response.class);
		if (contentResponse.getStatus() == 204) { // IF NO DATA FOUND THEN THROW EXCEPTION
			log.info("FlrBrowseSessions contents request returned: " + contentResponse.getStatusInfo().getReasonPhrase());
			throw new BrowseException(contentResponse.getStatus() + " " + contentResponse.getStatusInfo().getReasonPhrase());
		}
		GenericType<FlrBrowseDirectoryContents> contentType = new GenericType<FlrBrowseDirectoryContents>() {
		};
		FlrBrowseDirectoryContents dirResp = contentResponse.readEntity(contentType);

		// Zero objects is an error only on the first page, where it means the directory itself
		// returned nothing. The code and text of the exception come from the reply's error block.
		if (dirResp.getTotalObjects() == 0 && serverPageNumber == 1) { // IF NO DATA FOUND THEN THROW EXCEPTION
			log.info("FlrBrowseSessions contents request returned: " + dirResp.getError().getText());
			throw new BrowseException(dirResp.getError().getCode() + " : " + dirResp.getError().getText());
		}

		log.info("Process browse contents");
		returnList = new ArrayList<FileList>();
		if (dirResp.getFileListEntry() != null) {

			// Each entry is stamped with the requested path and with the page-level NoMoreData and
			// TotalObjects values, so the caller can page through results without the wrapper
			// object.
			for (FileList curItem : dirResp.getFileListEntry()) {
				curItem.setFilePath(path);
				curItem.setNoMoreData(dirResp.isNoMoreData());
				curItem.setTotalObjects(dirResp.getTotalObjects());
				returnList.add(curItem);
				log.debug("adding curItem to list of returned items: " + curItem.getFilePath() + ", " + curItem.getFileName());
			}
		}
		log.debug("returning to UI");
		return returnList;
	}

	/**
	 * Lists application instances under appPath in an app browse session. The current session is
	 * read first, and a PUT follows only when its parent path differs from appPath, ignoring case.
	 * That PUT resets the app name, parent path, app data, mount id, cache time and log tag. The
	 * contents link carries no paging or filter parameters; pageNumber only decides whether zero
	 * objects is an error.
	 */
	@Override
	public List<ApplicationInstanceEntry> browseAppMountPoint(String mountId, String instance, String appPath, String appData,
			int pageNumber, int pageSize, VProxy vproxy, Search fileSearch) throws UnsupportedEncodingException, BrowseException {
		String contentsLink = "";
		BrowseSession currSession = getCurrentBrowseSession(vproxy, "BrowseAppSessions/" + mountId);
		BrowseConfig pathConfig = currSession.getConfig();
		String currentParentPath = pathConfig.getParentPath();
		log.info("Current parentPath='" + currentParentPath + "'");
		log.info("Desired parentPath='" + appPath + "'");
		// Comparing without case means two paths that differ only in letter case count as the
		// same, so no PUT is sent.
		if (!currentParentPath.equalsIgnoreCase(appPath)) {
			log.info("Put new path on browse session");
			Invocation.Builder putService = null;
			putService = buildWebResource(vproxy, currSession.getActions().getGetSession(), "application/json", "application/json",
					true);
			pathConfig.setAppName(instance);
			pathConfig.setParentPath(appPath);
			pathConfig.setApplicationData(appData);
			pathConfig.setFlrMountSessionId(mountId);
			pathConfig.setCacheRetentionSeconds(60);
			pathConfig.setLogTag("Browse_App_" + mountId);
			BrowseConfigSession config = new BrowseConfigSession();
			config.setConfig(pathConfig);

			// The NON_EMPTY JSON is built for the log line. The PUT body is the config object as
			// serialized by JAX-RS.
			String jsonConfig = configureJsonBody(config);
			log.info("PUT Browse BODY = " + jsonConfig);
			Response putResponse = putService.put(Entity.json(config));
			int putStatus = putResponse.getStatus();
			putResponse.close();
			if (Response.Status.Family.familyOf(putStatus) != Response.Status.Family.SUCCESSFUL) {
				log.error("PUT BrowseAppSessions returned status: " + putStatus);
				throw new BrowseException("BrowseAppSessions: Invalid HTTP Status=" + putStatus);
			}
			GenericType<BrowseSession> browseType = new GenericType<BrowseSession>() {};
		}
		log.info("GET browse content");
		int serverPageNumber = pageNumber;
		contentsLink = "BrowseAppSessions/" + mountId + "/contents";

		Invocation.Builder contentService = null;
		contentService = buildWebResource(vproxy, contentsLink, "application/json", "application/json", true);
		Response contentResponse = contentService.get(Response.class);
		// A 500 is treated like a no-data reply here, while the file browse checks only for 204.
		if ((contentResponse.getStatus() == 204) || (contentResponse.getStatus() == 500)) { // IF NO DATA FOUND THEN THROW EXCEPTION
			log.info("BrowseAppSessions error. HTTP Status=" + contentResponse.getStatus() + " "
					+ contentResponse.getStatusInfo().getReasonPhrase());
			throw new BrowseException("BrowseAppSessions: Invalid HTTP Status=" + contentResponse.getStatus() + " "
					+ contentResponse.getStatusInfo().getReasonPhrase());
		}
		GenericType<FlrBrowseDirectoryContents> contentType = new GenericType<FlrBrowseDirectoryContents>() {
		};
		FlrBrowseDirectoryContents dirResp = contentResponse.readEntity(contentType);
		log.info("Total objects = " + dirResp.getTotalObjects() + ", Server Page Number=" + serverPageNumber);
		if (dirResp.getTotalObjects() == 0 && serverPageNumber == 1) { // IF NO DATA FOUND THEN THROW EXCEPTION
			log.error("BrowseAppSessions: No contents returned: " + dirResp.getError().getText());
			throw new BrowseException(
					"BrowseAppSessions: No contents returned: " + dirResp.getError().getCode() + " : " + dirResp.getError().getText());
		}
		return dirResp.getApplicationInstanceEntries();
	}

	/**
	 * Creates an app browse session that logs into the guest with guestLogin. guestLogin must not
	 * be null, because both its passwords are read to build the log copy. The body comes from
	 * configureJsonBody, so null and empty fields are left out, and it is posted as that exact
	 * string. Only a copy with both password values passed through hidePassword is logged. The
	 * reply is read without checking the status.
	 */
	@Override
	public BrowseSession postBrowseAppSession(String mountId, VProxy vproxy, String instance, String appPath, String appData,
			VmGuestLogin guestLogin) throws UnsupportedEncodingException {
		BrowseSession retVal = null;
		log.info("Post browse app for session id: " + mountId);
		Invocation.Builder putService = null;
		putService = buildWebResource(vproxy, "BrowseAppSessions/", "application/json", "application/json", true);

		BrowseConfig pathConfig = new BrowseConfig();
		pathConfig.setAppName(instance);
		pathConfig.setParentPath(appPath);
		pathConfig.setApplicationData(appData);
		pathConfig.setFlrMountSessionId(mountId);
		pathConfig.setCacheRetentionSeconds(60);
		pathConfig.setLogTag("Browse_App_" + mountId);
		pathConfig.setVmGuestLogin(guestLogin);

		BrowseConfigSession config = new BrowseConfigSession();
		config.setConfig(pathConfig);

		String jsonConfig = configureJsonBody(config);
		String logBody = hidePassword(jsonConfig, "UserPassword", guestLogin.getUserPassword());
		logBody = hidePassword(logBody, "AdminPassword", guestLogin.getAdminPassword());
		log.info("POST Browse BODY = " + logBody);
		Response cliResponse = putService.post(Entity.json(jsonConfig));

		GenericType<BrowseSession> browseType = new GenericType<BrowseSession>() {};

		retVal = cliResponse.readEntity(browseType);
		return retVal;
	}

	/**
	 * GETs the browse session at browseApi, which is FlrBrowseSessions/{id} or
	 * BrowseAppSessions/{id} in this class. Throws BrowseException when the body is missing or
	 * lacks its status or config, which is how an unknown or expired mount shows up. The HTTP
	 * status itself is only logged.
	 */
	private BrowseSession getCurrentBrowseSession(VProxy vproxy, String browseApi) throws BrowseException {
		Invocation.Builder putService = null;
		log.info("Get current browse session");
		putService = buildWebResource(vproxy, browseApi, "application/json", "application/json", true);
		Response cliResponse = putService.get(Response.class);
		log.info("Got sessionResponse.");
		log.debug("sessionResponse status: " + ((cliResponse != null) ? cliResponse.getStatus() : -1));
		GenericType<BrowseSession> browseType = new GenericType<BrowseSession>() {};
		BrowseSession currSession = cliResponse.readEntity(browseType);
		if (currSession == null || currSession.getStatus() == null || currSession.getConfig() == null) {
			String error = "Unable to browse the target VM because mount session is invalid or timed-out. ";
			log.error(error);
			throw new BrowseException(error);
		}
		log.info(browseApi + " state = " + currSession.getStatus().getState());
		log.debug("Exiting.");
		return currSession;
	}

	/**
	 * Maps the Search sort field to the proxy's SortField parameter: name, size or date, with any
	 * other non-empty value falling back to Name. A direction containing desc adds
	 * SortAscending=No, and any other direction adds Yes. With no Search or an empty field, only
	 * SortField=Name; is returned, with no direction. Example: size and desc give
	 * SortField=Size;;SortAscending=No;. The trailing semicolon is needed because PageSize follows
	 * directly.
	 */
	private String buildSortFromSearch(Search fileSearch) {
		String retVal = "";
		if (fileSearch != null && !fileSearch.getSortField().equals("")) {
			switch (fileSearch.getSortField()) {
			case "name":
				retVal = "SortField=Name;";
				break;

			case "size":
				retVal = "SortField=Size;";
				break;

			case "date":
				retVal = "SortField=ModificationTime;";
				break;

			default:
				retVal = "SortField=Name;";
				break;
			}

			if (fileSearch.getSortDirection().contains("desc")) {
				retVal = retVal + ";SortAscending=No;";
			} else {
				retVal = retVal + ";SortAscending=Yes;";
			}

		} else {
			retVal = "SortField=Name;";
		}
		return retVal;
	}

	/**
	 * Turns a Search into a filter suffix that starts with ; and is appended after PageNumber.
	 * Returns the empty string when there is no Search or when the input type is empty or all.
	 * Each filter expression is URL-encoded as a whole. Any exception inside is logged and
	 * rethrown as IllegalArgumentException.
	 */
	private String buildFilterFromSearch(Search fileSearch) {
		String retString = "";
		if (fileSearch != null && !fileSearch.getInputType().equals("")) {
			try {
				switch (fileSearch.getInputType()) {
				case "all":
					retString = "";
					break;

				// Two-character operators are checked first, so a value such as <=10 keeps its
				// operator as typed and gives FileName<=10. Otherwise a *, =, > or < in the value
				// gets one more operator character in front: x* gives FileName==x* and >10 gives
				// FileName>>10. A bare value becomes a contains match, so abc gives
				// FileName==*abc*.
				case "name":
					//prepend Filter=FileName prepend Filter=Filename==*inputvalue*
					if (fileSearch.getValue().contains("==") || fileSearch.getValue().contains("<<")
							|| fileSearch.getValue().contains(">>") || fileSearch.getValue().contains("<=")
							|| fileSearch.getValue().contains(">=") || fileSearch.getValue().contains("<>")) {
						retString = ";Filter=" + URLEncoder.encode("FileName" + fileSearch.getValue(), "UTF-8");
					} else {

						if (fileSearch.getValue().contains("*")) {
							retString = ";Filter=" + URLEncoder.encode("FileName==" + fileSearch.getValue(), "UTF-8");
						} else {
							if (fileSearch.getValue().contains("=")) {
								retString = ";Filter=" + URLEncoder.encode("FileName=" + fileSearch.getValue(), "UTF-8");
							} else {
								if (fileSearch.getValue().contains(">")) {
									retString = ";Filter=" + URLEncoder.encode("FileName>" + fileSearch.getValue(), "UTF-8");
								} else {
									if (fileSearch.getValue().contains("<")) {
										retString = ";Filter=" + URLEncoder.encode("FileName<" + fileSearch.getValue(), "UTF-8");
									} else {
										retString = ";Filter="
												+ URLEncoder.encode("FileName==*" + fileSearch.getValue() + "*", "UTF-8");
									}
								}
							}
						}
					}
					break;
				// Sizes follow the same idea, but only ==, << and >> pass through unchanged. For
				// example, <100 becomes FileSize<<100 and a bare 100 becomes FileSize==100.
				case "size":
					//prepend Filter=FileSize prepend Filter=FileSize==inputvalue
					if (fileSearch.getValue().contains("==") || fileSearch.getValue().contains("<<")
							|| fileSearch.getValue().contains(">>")) {
						retString = ";Filter=" + URLEncoder.encode("FileSize" + fileSearch.getValue(), "UTF-8");
					} else {
						if (fileSearch.getValue().contains("<")) {
							retString = ";Filter=" + URLEncoder.encode("FileSize" + "<" + fileSearch.getValue(), "UTF-8");
						} else {
							if (fileSearch.getValue().contains(">")) {
								retString = ";Filter=" + URLEncoder.encode("FileSize" + ">" + fileSearch.getValue(), "UTF-8");
							} else {
								if (fileSearch.getValue().contains("=")) {
									retString = ";Filter=" + URLEncoder.encode("FileSize" + "=" + fileSearch.getValue(), "UTF-8");
								} else {
									retString = ";Filter=" + URLEncoder.encode("FileSize==" + fileSearch.getValue(), "UTF-8");
								}
							}
						}
					}
					break;
				// The computed end date is written back into the caller's Search object, so the
				// change is visible after the call. If the start date does not parse, the
				// exception skips the assignment and an IllegalArgumentException is thrown.
				case "on":
					// the end date is set to the day after the start date
					SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
					Calendar cals = Calendar.getInstance();
					cals.setTime(sdfs.parse(fileSearch.getStartDate()));
					cals.add(Calendar.DATE, 1);
					fileSearch.setEndDate(sdfs.format(cals.getTime()));
					// The two conditions are joined with &Filter=, while the first begins with
					// ;Filter=, so both land in the query string after PageNumber.
					retString = ";Filter="
							+ URLEncoder.encode("FileModificationTime>>" + toRFC3339(fileSearch.getStartDate()), "UTF-8") + "&Filter="
							+ URLEncoder.encode("FileModificationTime<<" + toRFC3339(fileSearch.getEndDate()), "UTF-8");
					break;
				// Matches times before the start date or from the following day on.
				case "not on":
					SimpleDateFormat notOnFormat = new SimpleDateFormat("yyyy-MM-dd");
					Calendar notOnDay = Calendar.getInstance();
					notOnDay.setTime(notOnFormat.parse(fileSearch.getStartDate()));
					notOnDay.add(Calendar.DATE, 1);
					retString = ";Filter="
							+ URLEncoder.encode("FileModificationTime<<" + toRFC3339(fileSearch.getStartDate()), "UTF-8") + "&Filter="
							+ URLEncoder.encode("FileModificationTime>>" + toRFC3339(notOnFormat.format(notOnDay.getTime())), "UTF-8");
					break;
				case "before":
					retString = ";Filter="
							+ URLEncoder.encode("FileModificationTime<<" + toRFC3339(fileSearch.getStartDate()), "UTF-8");
					break;
				case "after":
					retString = ";Filter="
							+ URLEncoder.encode("FileModificationTime>>" + toRFC3339(fileSearch.getStartDate()), "UTF-8");
					break;
				// Takes both bounds from the caller's start and end dates, each turned into local
				// midnight by toRFC3339.
				case "in":
					retString = ";Filter="
							+ URLEncoder.encode("FileModificationTime>>" + toRFC3339(fileSearch.getStartDate()), "UTF-8") + "&Filter="
							+ URLEncoder.encode("FileModificationTime<<" + toRFC3339(fileSearch.getEndDate()), "UTF-8");
					break;
				case "out":
					retString = ";Filter="
							+ URLEncoder.encode("FileModificationTime<<" + toRFC3339(fileSearch.getStartDate()), "UTF-8") + "&Filter="
							+ URLEncoder.encode("FileModificationTime>>" + toRFC3339(fileSearch.getEndDate()), "UTF-8");
					break;
				// An unknown input type sends the raw value, URL-encoded, as its own parameter
				// after a semicolon.
				default:
					retString = ";" + URLEncoder.encode(fileSearch.getValue(), "UTF-8");
					break;
				}

			} catch (Exception e) {
				log.error("Couldn't build filter string: ", e);
				throw new IllegalArgumentException("Couldn't build filter string: " + e.getMessage(), e);
			}

			return retString;
		}
		return "";
	}

	/**
	 * Shared by every toRFC3339 call on this instance. The Z pattern prints the default time zone
	 * offset as +hhmm, which toRFC3339 then reshapes.
	 */
	private final SimpleDateFormat rfc3339 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

	/**
	 * Converts a yyyy-MM-dd string to midnight of that day in the JVM's default zone, in RFC 3339
	 * form; an offset of +0530 comes out as +05:30. If the date does not parse, the error is
	 * logged and an IllegalArgumentException is thrown.
	 */
	private String toRFC3339(String date) {
		Calendar cal = Calendar.getInstance();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

			cal.setTime(sdf.parse(date));
		} catch (ParseException e) {
			log.error("Could not parse date string to rfc3339", e);
			throw new IllegalArgumentException("Could not parse date string to rfc3339: " + date, e);
		}
		// turn the +hhmm zone offset into +hh:mm
		return rfc3339.format(cal.getTime()).replaceAll("(\\d\\d)(\\d\\d)$", "$1:$2");
	}

	/**
	 * Serializes a browse config with NON_EMPTY inclusion, so null fields and empty strings or
	 * collections are left out of the JSON. On failure it logs and returns the empty string, which
	 * callers then send or log as it is.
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

}
