/*
 * Wraps a vProxy's file-level recovery REST endpoints: it lists FlrRecoverSessions and
 * RecoverAppSessions, saves their logs to local files, cancels them, and creates or updates
 * recover sessions. postRecoverSession calls getPendingSession, which calls getRecoverSessions. An
 * unfinished "Pending" session for the same mount and target directory is therefore updated with
 * PUT, instead of a second session being created with POST. Every public method except
 * postRecoverSession catches exceptions and returns an empty list, an empty string or false.
 */
package com.emc.nw.common.vproxyapi.impl;

import com.emc.nw.common.vproxyapi.FlrRecoverif;
import com.emc.nw.model.nwrestapi.VProxy;
import com.emc.nw.model.vproxyapi.RecoverConfig;
import com.emc.nw.model.vproxyapi.RecoverConfigSession;
import com.emc.nw.model.vproxyapi.RecoverSession;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.core.GenericType;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FlrRecover extends VProxyApiBase implements FlrRecoverif {

	private static final Log log = LogFactory.getLog(FlrRecover.class);


	@Override
	public List<RecoverSession> getRecoverSessions(String sessionId, VProxy vProxy) throws UnsupportedEncodingException {
		log.debug("getting mount session for id: " + sessionId);
		Invocation.Builder sessionService = null;
		List<RecoverSession> sessions = new ArrayList<RecoverSession>();
		try {
			// Every FLR recover session on the vProxy is fetched, and filtering by mount session
			// happens below on the client side.
			sessionService = buildWebResource(vProxy, "FlrRecoverSessions/", MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true);
			Response sessionResponse = sessionService.get(Response.class);

			GenericType<List<RecoverSession>> sessionType = new GenericType<List<RecoverSession>>(){};
			// The status is not checked. An error body that can't be read as a list throws, the
			// exception is caught below, and the result is an empty list.
			List<RecoverSession> currSessions = sessionResponse.readEntity(sessionType);

			// need to check all the config sessions for the mount session id to make sure we have
			// the right thing and add it to the sessions list
			log.info("Got currSessions.");
			for(RecoverSession curRecover: currSessions) {
				// A session without a config or mount id throws here and ends the loop. The
				// sessions matched before it are still returned.
				if (curRecover.getConfig().getFLRMountSessionID().equals(sessionId)) {
					sessions.add(curRecover);
				}
			}

		}
		catch (Exception e) {
			log.warn("Exception occurred.", e);
		}
		log.debug("Exiting.");
		return sessions;
	}


	@Override
	public List<RecoverSession> getAppRecoverSessions(VProxy vProxy) throws UnsupportedEncodingException {

		log.debug("Get app recover sessions for vProxy: " + vProxy.getHostname());
		Invocation.Builder sessionService = null;
		List<RecoverSession> sessions = new ArrayList<RecoverSession>();
		try {
			// Unlike getRecoverSessions, no filter is applied: every app recover session is
			// returned, and the status is only logged.
			sessionService = buildWebResource(vProxy, "RecoverAppSessions/", MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON);

			Response sessionResponse = sessionService.get(Response.class);

			log.info("Response code for getting app recover sessions request: " + sessionResponse.getStatus());

			GenericType<List<RecoverSession>> sessionType = new GenericType<List<RecoverSession>>(){};
			List<RecoverSession> currSessions = sessionResponse.readEntity(sessionType);
			// The entries are copied into a fresh list, so a failed read leaves the caller with an
			// empty list, never null.
			for (RecoverSession curRecover : currSessions) {
				sessions.add(curRecover);
			}
		}
		catch (Exception e) {
			log.warn("Exception occurred.", e);
		}
		log.debug("Exiting.");
		return sessions;
	}

	@Override
	public String getRecoverLog(String sessionId, String fileDir, VProxy vProxy) throws UnsupportedEncodingException {
		String fileName = "";
		log.info("Retrieving recover log: " + sessionId);
		Invocation.Builder sessionService = null;
		try {
			// On a non-200 status or an exception the method returns an empty string. Otherwise it
			// returns what inputStreamToFile gives for a name such as "flrRecover-abc.log" when
			// sessionId is "abc".
			sessionService = buildWebResource(vProxy, "FlrRecoverSessions/"+sessionId+"/log", MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN, true);
			Response sessionResponse = sessionService.get(Response.class);
			log.info("Got sessionResponse.");
			log.debug("sessionResponse status: " + (sessionResponse != null ? sessionResponse.getStatus(): -1));
			if (sessionResponse.getStatus() != Response.Status.OK.getStatusCode()) {
				// The body is never read on this path, so the response is closed explicitly before
				// the early return.
				sessionResponse.close();
				return fileName;
			}
			String responseString = sessionResponse.readEntity(String.class);
			// Writing document to a file
			InputStream is = new ByteArrayInputStream(responseString.getBytes(StandardCharsets.UTF_8));
			fileName = inputStreamToFile(is,"flrRecover-"+sessionId+".log",fileDir);

		}
		catch (Exception e) {
			log.error("Exception thrown while attempting to retrieve recover session log: ", e);
		}
		return fileName;
	}


	@Override
	public String getAppRecoverLog(VProxy vProxy, String fileDir, String mountSessionId, String recoverSessionId) throws  UnsupportedEncodingException {
		String fileName = "";
		log.info("Retrieving app recover log: dir=" + fileDir + ", mountSessionId=" + mountSessionId + ",recoverSessionId=" + recoverSessionId);
		Invocation.Builder sessionService = null;
		try {
			// The recover session id selects the URL, while the mount id only shapes the file
			// name. For example, mount "m1" and recover "r7" give "flrRecover-m1-r7.log".
			sessionService = buildWebResource(vProxy, "RecoverAppSessions/"+recoverSessionId+"/log", MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN, true);
			Response sessionResponse = sessionService.get(Response.class);
			log.info("Response code for getting app recover log request: " + sessionResponse.getStatus());
			if (sessionResponse.getStatus() != Response.Status.OK.getStatusCode()) {
				sessionResponse.close();
				return fileName;
			}
			String responseString = sessionResponse.readEntity(String.class);

			// Writing document to a file
			InputStream is = new ByteArrayInputStream(responseString.getBytes(StandardCharsets.UTF_8));
			fileName = inputStreamToFile(is,"flrRecover-"+mountSessionId+"-"+recoverSessionId+".log",fileDir);
		}
		catch (Exception e) {
			log.error("Exception thrown while attempting to retrieve app recover session log: ", e);
		}
		return fileName;
	}


	@Override
	public boolean cancelRecoverSession(String sessionId, VProxy vProxy) throws UnsupportedEncodingException {
		log.info("Canceling recover session for id: " + sessionId + " and vProxy: " + vProxy.getHostname());
		Invocation.Builder sessionService = null;
		try {
			// Cancelling is a DELETE on the session's activity resource, and only 202 Accepted
			// counts as success. A 200 or 204 returns false.
			sessionService = buildWebResource(vProxy, "FlrRecoverSessions/"+sessionId+"/activity", MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true);
			Response sessionResponse = sessionService.delete(Response.class);
			// The status is read before close so it can still be logged and compared afterwards.
			int status = sessionResponse.getStatus();
			sessionResponse.close();
			log.info("Response code for posting cancel request: " + status);
			return (status == Response.Status.ACCEPTED.getStatusCode());
		}
		catch (Exception e) {
			log.error("Exception thrown while attempting to cancel recover session: ", e);
			return false;
		}
	}

	@Override
	public boolean cancelRecoverAppSession(String sessionId, VProxy vProxy) throws UnsupportedEncodingException {
		log.info("Canceling app recover session for id: " + sessionId + " and vProxy: " + vProxy.getHostname());
		Invocation.Builder sessionService = null;
		try {
			// This uses the same cancel rule for app sessions: a DELETE on the activity resource,
			// with true only for a 202 status.
			sessionService = buildWebResource(vProxy, "RecoverAppSessions/"+sessionId+"/activity", MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true);
			Response sessionResponse = sessionService.delete(Response.class);
			log.info("Response code for posting app recover cancel request: " + sessionResponse.getStatus());
			return (sessionResponse.getStatus() == Response.Status.ACCEPTED.getStatusCode());
		}
		catch (Exception e) {
			log.error("Exception thrown while attempting to cancel app recover session: ", e);
			return false;
		}
	}



	@Override
	public RecoverSession postRecoverSession(String sessionId, boolean overwrite,  List<String> sourcePaths, String targetPath, VProxy vProxy, boolean hasMore) throws UnsupportedEncodingException {

		// If a pending session is found, its server-side config is reused, so fields not set below
		// keep their values and only these six are replaced.
		RecoverSession pendingSession = getPendingSession(sessionId, targetPath, vProxy);

		RecoverConfig baseConfig = null;
		if (pendingSession != null) {
			baseConfig = pendingSession.getConfig();
		} else {
			baseConfig = new RecoverConfig();
		}

		baseConfig.setFLRMountSessionID(sessionId);
		baseConfig.setOverwriteExisting(overwrite);
		baseConfig.setSourceObjects(sourcePaths);
		baseConfig.setTargetDirectory(targetPath);
		baseConfig.setMoreObjects(hasMore);
		// The log tag follows the mount session id. For example, "s1" gives "FLR_Recover_s1".
		baseConfig.setLogTag("FLR_Recover_" + sessionId);

		RecoverConfigSession recoverSession = new RecoverConfigSession();
		recoverSession.setConfig(baseConfig);

		log.info("Posting original flr recover for session id: " + sessionId);
		Invocation.Builder sessionService = null;
		if (pendingSession!=null) {
			// An update targets the pending session's own id from its config, not the mount
			// session id.
			sessionService = buildWebResource(vProxy, "FlrRecoverSessions/"+pendingSession.getConfig().getSessionId(), MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true);
		} else {
			sessionService = buildWebResource(vProxy, "FlrRecoverSessions/", MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true);
		}
		log.info("Got pendingSession.");
		log.debug("PendingSession: " + pendingSession);

		ObjectMapper mapperObj = new ObjectMapper();
		String jsonConfig = "";
		try {
			// If serialization fails, jsonConfig stays an empty string and that string is still
			// sent.
			jsonConfig = mapperObj.writeValueAsString(recoverSession);
		} catch (Exception e) {
			log.error("Couldn't convert recover info to json string: ", e);
		}

		Response sessionResponse;
		// A PUT changes the pending session in place, while a POST creates a new one under the
		// collection.
		if(pendingSession!=null) {
			sessionResponse = sessionService.put(Entity.json(jsonConfig));
		} else {
			sessionResponse = sessionService.post(Entity.json(jsonConfig));
		}
		GenericType<RecoverSession> sessionType = new GenericType<RecoverSession>(){};

		// The status is not checked before reading the body. Runtime exceptions from the request
		// or the read are not caught here and reach the caller.
		RecoverSession currSession = sessionResponse.readEntity(sessionType);
		log.info("Got pendingSession.");
		log.debug("PendingSession: " + pendingSession);

		return currSession;
	}

	/**
	 * This returns the first session whose state is exactly "Pending" and whose target directory
	 * equals targetPath. It returns null if no session matches or if a session lacks a status,
	 * state or target directory.
	 */
	private RecoverSession getPendingSession(String sessionId, String targetPath, VProxy vProxy) {


		RecoverSession pendingSession = null;

		try {
			List<RecoverSession> currentSessions = getRecoverSessions(sessionId, vProxy);
			for (RecoverSession currSession: currentSessions) {
				if (currSession.getStatus().getState().equals("Pending")) {
					if (currSession.getConfig().getTargetDirectory().equals(targetPath)) {
						pendingSession = currSession;
						break;
					}
				}
			}

		} catch (Exception e) {
			log.error("couldn't find pending recover session", e);
		}

		return pendingSession;
	}





}
