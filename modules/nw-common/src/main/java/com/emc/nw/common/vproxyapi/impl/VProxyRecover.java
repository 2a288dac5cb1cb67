/*
 * Drives file-level and application recover sessions on a VProxy host over its REST API: it saves
 * catalog and log files to local disk, cancels sessions, and creates or updates a recover session.
 * initialize must run first, because it reads the local address from the server config. Every
 * request passes that address to the inherited GET, POST, PUT and DELETE helpers, which use it to
 * choose the outbound local interface. postRecoverSession first asks getPendingSession for a
 * Pending session on the same mount session and target directory. It then either updates that
 * session with PUT or creates a new one with POST.
 */
package com.emc.nw.common.vproxyapi.impl;

import com.emc.nw.common.nwrestapi.impl.GlobalApi;
import com.emc.nw.common.vproxyapi.VProxyRecoverif;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.VProxy;
import com.emc.nw.model.vproxyapi.RecoverConfig;
import com.emc.nw.model.vproxyapi.RecoverConfigSession;
import com.emc.nw.model.vproxyapi.RecoverSession;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.ws.rs.core.Response;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class VProxyRecover extends VProxyRestClient implements VProxyRecoverif {

    private static final Log log = LogFactory.getLog(VProxyRecover.class);
	/**
	 * Set in initialize and used only there, to read the server config.
	 */
	private GlobalApi globalAdapter;
	
	/**
	 * NetWorker local address taken from the server config; it is used
	 * for all vProxy operations of this instance.
	 */
	private String networkerLocalAddress = null;

	/**
	 * Failures are logged and swallowed, leaving networkerLocalAddress null. Later requests then
	 * carry only headers and no bound local address, because createVProxyHttpRequest skips binding
	 * when the address is null.
	 */
	public void initialize(NwRestApiInfo connInfo, GlobalApi globalApi) 
	{
        this.globalAdapter = globalApi;
        try {
            // Try to obtain the NetWorker local address from server configuration.
            networkerLocalAddress = globalAdapter.getServerConfig(connInfo).getName();
            log.info("Networker local address = " + networkerLocalAddress);
        }
        catch(Exception e){
            log.error("Exception getting the NetWorker local address from server config", e);
        }
	}

	/**
	 * Downloads a catalog file of an inspect-backup session into fileDir/fileName. It returns
	 * false only when the response has no entity. Any failure, including the BrowseException that
	 * checkResponse raises inside vProxyGET for a bad status, is rethrown as an IOException
	 * carrying only the original message.
	 */
	@Override
	public boolean getAppCatalogFile(VProxy vProxy, String sessionId, String descriptorId, String fileDir, String fileName) 
			throws UnsupportedEncodingException, IOException {
		
		boolean fileRetrieved = false;
		log.info("Retrieving application catalog: " + sessionId + ", " + descriptorId + ", " + fileDir + ", " + fileName);
		try {
			HttpResponse response = vProxyGET(vProxy, "InspectBackupSessions/" + sessionId + "/file/" + descriptorId, 
				networkerLocalAddress, true);
			log.info("Got response.");
		
			//convert returned response to input stream
			HttpEntity entity = response.getEntity();
			
			if (entity != null) {
				InputStream is = entity.getContent();
	
				//convert input stream to file		
				inputStreamToFile(is, fileName, fileDir);
	
				fileRetrieved = true;
	
				log.info("Catalog " + fileDir + "/" + fileName + " retrieved from vProxy successfully");
			}
		}
		catch(Exception e) {
			log.error("Exception getting application catalog: ", e);
			throw new IOException("Exception getting application catalog " + e.getMessage());
		}

		return fileRetrieved;
	}

	/**
	 * Saves the file-level recover log as flrRecover-<sessionId>.log under fileDir and returns
	 * that name, not the full path. A failed request or write and a response without an entity
	 * both yield an empty string, so callers cannot tell them apart.
	 */
	@Override
	public String getRecoverLog(String sessionId, String fileDir, VProxy vProxy) {
		String fileName = "";
		
		log.info("Retrieving recover log: " + sessionId);
        try {
			HttpResponse response = vProxyGET(vProxy, "FlrRecoverSessions/" + sessionId + "/log", 
				networkerLocalAddress, true);
			log.info("Got response.");
            HttpEntity entity = response.getEntity();

			if (entity != null) {
				InputStream is = entity.getContent();
				fileName = inputStreamToFile(is, "flrRecover-" + sessionId + ".log", fileDir);
			}
		} catch (Exception e) {
			log.error("Exception thrown while attempting to retrieve recover session log: ", e);
			return "";
		}

		log.debug("Returning file name:" + fileName);
		
		return fileName;
	}
	
	/**
	 * The URL uses only recoverSessionId; mountSessionId shapes only the local name. For example,
	 * mount 7 and recover 12 give flrRecover-7-12.log. Failures return an empty string, as in
	 * getRecoverLog.
	 */
	@Override
	public String getAppRecoverLog(VProxy vProxy, String fileDir, String mountSessionId, String recoverSessionId) 
			throws UnsupportedEncodingException {
		
		String fileName = "";
		
		log.info("Retrieving app recover log: dir=" + fileDir + ", mountSessionId=" + mountSessionId + ",recoverSessionId=" +
				recoverSessionId);
		try {
			HttpResponse response = vProxyGET(vProxy, "RecoverAppSessions/" + recoverSessionId + "/log", 
				networkerLocalAddress, true);
			log.info("Got response.");
            HttpEntity entity = response.getEntity();

			if (entity != null) {
				InputStream is = entity.getContent();
				fileName = inputStreamToFile(is, "flrRecover-" + mountSessionId + "-" + recoverSessionId + ".log", fileDir);
			}
		} catch (Exception e) {
			log.error("Exception thrown while attempting to retrieve app recover session log: ", e);
			return "";
		}
		
		log.debug("FileName: " + fileName);
		
		return fileName;
	}

	/**
	 * Only 202 counts as success. checkResponse throws on anything but 200, 201 or 202, and that
	 * throw is caught below, so 200, 201 and every error all yield false.
	 */
	@Override
	public boolean cancelRecoverSession(String sessionId, VProxy vProxy) throws UnsupportedEncodingException {
		
		log.info("Canceling recover session for id: " + sessionId + " and vProxy: " + vProxy.getHostname());

		try {		
			HttpResponse response = vProxyDELETE(vProxy, "FlrRecoverSessions/" + sessionId + "/activity", 
			    networkerLocalAddress, true);

			log.info("Response code for posting cancel request: " + response.getStatusLine().getStatusCode());
			
			return response.getStatusLine().getStatusCode() == Response.Status.ACCEPTED.getStatusCode();
		} catch (Exception e) {
			log.error("Exception thrown while attempting to cancel recover session: ", e);
		}

		return false;
	}

	/**
	 * Same cancel rule as cancelRecoverSession, applied to an application recover session.
	 */
	@Override
	public boolean cancelRecoverAppSession(String sessionId, VProxy vProxy) throws UnsupportedEncodingException {
		
		log.info("Canceling app recover session for id: " + sessionId + " and vProxy: " + vProxy.getHostname());
		
		try {
			HttpResponse response = vProxyDELETE(vProxy, "RecoverAppSessions/" + sessionId + "/activity", 
				networkerLocalAddress, true);
			log.info("Response code for posting app recover cancel request: " + response.getStatusLine().getStatusCode());
			
			return response.getStatusLine().getStatusCode() == Response.Status.ACCEPTED.getStatusCode();
		} catch (Exception e) {
			log.error("Exception thrown while attempting to cancel app recover session: ", e);
		}
		
		return false;
	}
	
	/**
	 * Reuses a pending session for the same target, so repeated calls with hasMore set add objects
	 * to one session instead of opening several. It returns the session parsed from the response,
	 * or null when there is no entity; request failures propagate to the caller.
	 */
	@Override
	public RecoverSession postRecoverSession(String sessionId, boolean overwrite, List<String> sourcePaths, String targetPath, VProxy vProxy, boolean hasMore) throws Exception {
		RecoverConfig baseConfig = null;
		String jsonPayload = "";
		HttpResponse response = null;
		RecoverConfigSession recoverConfig = new RecoverConfigSession();
		RecoverSession recoverSession = null;		
		log.info("Posting original flr recover for session id: " + sessionId);

		// check to see if a session has already been created & is pending for this folder..
		RecoverSession pendingSession = getPendingSession(sessionId, targetPath, vProxy);
		// Starting from the pending session's config keeps its session id and other existing
		// fields; the setters below overwrite only these six values.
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
		baseConfig.setLogTag("FLR_Recover_" + sessionId);
		recoverConfig.setConfig(baseConfig);

		// If serialization fails, the error is only logged and the empty payload is still sent.
		try {
			ObjectMapper mapperObj = new ObjectMapper();
			jsonPayload = mapperObj.writeValueAsString(recoverConfig);
		} catch (Exception e) {
			log.error("Couldn't convert recover info to json string: ", e);
		}

		// PUT addresses the existing session by its id; POST creates a new one on the collection.
		if (pendingSession != null) {
			response = vProxyPUT(vProxy, "FlrRecoverSessions/" + pendingSession.getConfig().getSessionId(), jsonPayload, 
				networkerLocalAddress, true, true);
		} else {
			response = vProxyPOST(vProxy, "FlrRecoverSessions/", jsonPayload, networkerLocalAddress, true, true);
		}
		
		log.info("Got response.");

		// convert returned response to input stream
		HttpEntity entity = response.getEntity();

		if (entity != null) {
			String data = EntityUtils.toString(entity);
			log.debug("Data:" + data);
			ObjectMapper mapper = new ObjectMapper();
			recoverSession = mapper.readValue(data, RecoverSession.class); 
		}

		log.debug("Exiting.");
		return recoverSession;
	}
	
	// check to see if a session has already been created & is pending for this folder..
	private RecoverSession getPendingSession(String sessionId, String targetPath, VProxy vProxy) {
		// Returns the first session that is both Pending and aimed at exactly targetPath. Any
		// failure, including a parse error, is logged and treated as no pending session, so the
		// caller falls back to POST.
		List<RecoverSession> currentSessions = new ArrayList<>();
		RecoverSession pendingSession = null;
		
		try {
			HttpResponse response = vProxyGET(vProxy, "FlrRecoverSessions?FlrMountSessionId=" + sessionId, 
				networkerLocalAddress, true);
			
			log.info("Got response.");

			// convert returned response to input stream
			HttpEntity entity = response.getEntity();

			if (entity != null) {
				String data = EntityUtils.toString(entity);
				log.debug("Data:" + data);
				ObjectMapper mapper = new ObjectMapper();
				currentSessions = mapper.readValue(data, new TypeReference<List<RecoverSession>>(){}); 
			}

			for (RecoverSession currSession : currentSessions) {
				if (currSession.getStatus().getState().equals("Pending") 
						&& 
						currSession.getConfig().getTargetDirectory().equals(targetPath)) {
					pendingSession = currSession;
					break;
				}
			}
		} catch (Exception e) {
			log.error("couldn't find pending recover session", e);
		}

		return pendingSession;
	}
}
