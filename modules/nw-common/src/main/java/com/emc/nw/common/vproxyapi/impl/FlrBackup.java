/*
 * Downloads the application catalog file for one inspect-backup session from a vProxy over REST
 * and saves it in a local directory. It reports success only when the download succeeds, and logs
 * the error body otherwise.
 */
package com.emc.nw.common.vproxyapi.impl;

import com.emc.nw.common.vproxyapi.FlrBackupif;
import com.emc.nw.model.nwrestapi.VProxy;

import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.core.Response;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

public class FlrBackup extends VProxyApiBase implements FlrBackupif {
	private static final Log log = LogFactory.getLog(FlrBackup.class);

	@Override
	public boolean getAppCatalogFile(VProxy vProxy, String sessionId, String descriptorId, String fileDir, String fileName) throws UnsupportedEncodingException, IOException {

		boolean fileRetrieved = false;;
		log.info("Retrieving application catalog: " + sessionId + ", " + descriptorId + ", " + fileDir + ", " + fileName);
		Invocation.Builder sessionService = null;
		// The path joins the inspect session id and the descriptor id, so both must already be
		// known to the vProxy.
		sessionService = buildWebResource(vProxy, "InspectBackupSessions/"+sessionId+"/file/"+descriptorId, "application/json", "text/plain", true);
		Response sessionResponse = sessionService.get(Response.class);

		// Only HTTP 200 counts as success, and any other status returns false.
		if (sessionResponse.getStatus() == Response.Status.OK.getStatusCode()) {
			// The whole body is held in memory as a String and re-encoded as UTF-8, so
			// inputStreamToFile gets a stream to write.
			InputStream is = new ByteArrayInputStream(sessionResponse.readEntity(String.class).getBytes(StandardCharsets.UTF_8));

			// Writing document to a file
			inputStreamToFile(is,fileName,fileDir);
			fileRetrieved = true;
			log.info("Catalog " + fileDir +"/"+ fileName+ " retrieved from vProxy successfully");
		}

		else {
			log.error("Error retrieving catalog information from vProxy: " + sessionResponse.getStatusInfo());

			// A non-JSON error body makes readEntity throw. The exception is logged as a warning
			// so the method still returns false rather than failing.
			try {
				// Get response parameter message
				JSONObject json = sessionResponse.readEntity(JSONObject.class);
				log.error("Response json: " + json.toString());
			} catch (Exception e) {
				log.warn("Error getting response 'message' value: " + e.getMessage());
			}
		}
		// This is true only after a 200 response and a write that returned normally. An
		// IOException from the write reaches the caller.
		return fileRetrieved;
	}
}
