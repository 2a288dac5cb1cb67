/*
 * Sends requests to a NetWorker-side REST service reached through the given VDR and maps each XML
 * or text reply to a client, an appliance list, a help URL or a credential check. Each method
 * builds its request with the inherited buildWebResource on DEFAULT_PORT, putting caller values
 * into the path as UTF-8 URL-encoded segments. Some calls post the shared ActionApi connInfo as
 * the body. Only getNwClientDetails and validateApplianceCredentials turn a
 * UniformInterfaceException into a VdrFlexException; the others let it propagate.
 */
package com.emc.nw.api.impl;

import com.emc.nw.api.NetworkerActionApiIf;
import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.VDR;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.sun.jersey.api.client.GenericType;
import com.sun.jersey.api.client.UniformInterfaceException;
import com.sun.jersey.api.client.WebResource.Builder;
import com.vmware.vim.sso.http.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.MediaType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NetworkerActionApi extends ActionApi implements NetworkerActionApiIf {

	private static final Log log = LogFactory.getLog(NetworkerActionApi.class);

	/**
	 * Posts the given client as the XML body and returns the server's VMClient; the caller's own
	 * reference still points to what it passed in.
	 */
	@Override
	public VMClient getNwClientDetails(VDR aVdr, VMClient client)
			throws VdrFlexException {

		log.error("Trying to get the Ave details for this client");
		Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/nwInfo/client",
				MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Request.Method.POST);

		try {
			client = service.post(VMClient.class, client);
		} catch (UniformInterfaceException e) {
			throw convertToFlexException(e);
		}

		log.error("Found the client succesfully.");

		return client;
	}

	@Override
	public VMClient getNetworkerClientByName(VDR aVdr, String vmName)
			throws UnsupportedEncodingException {

		log.info("Request VM client by name...");
		Builder service;
		// Encoding keeps the name inside one path segment; a name such as "my vm" is sent as
		// "my+vm".
		service = buildWebResource(aVdr, DEFAULT_PORT, "/networker/vmClient/retrieveByClientName/"
				+ URLEncoder.encode(vmName, "UTF-8"), MediaType.APPLICATION_XML, MediaType.APPLICATION_XML,
				Request.Method.POST);

		VMClient vmClient;
		// The anonymous subclass keeps the generic type so Jersey can serialize connInfo; the body
		// carries connInfo, not the name.
		GenericEntity<NwRestApiInfo> nwRestInfo = new GenericEntity<NwRestApiInfo>(connInfo) {
		};
		vmClient = service.post(new GenericType<VMClient>() {
		}, nwRestInfo);
		// A null reply, meaning not found, is returned to the caller as null.
		if (vmClient != null) {
			log.info("Retrieved '" + vmName + "' VM client.");
		} else {
			log.info("Client not found.");
		}

		return vmClient;
	}

	@Override
	public List<ClientBaseObject> getAllAppliancesOnNetWorker(VDR aVdr)
			throws VdrFlexException, UnsupportedEncodingException {

		log.error("Trying to get the appliance details for this NW server");
		Builder service;
		service = buildWebResource(aVdr, DEFAULT_PORT,
				"/nwInfo/applianceList/"
						+ URLEncoder.encode(aVdr.getIpAddress(), "UTF-8"), MediaType.APPLICATION_XML,
				MediaType.APPLICATION_XML, Request.Method.GET);

		List<ClientBaseObject> clients;
		clients = service.get(new GenericType<List<ClientBaseObject>>() {
		});
		if (clients != null) {
			log.info("Retrieved " + clients.size() + " appliances.");
		} else {
			log.error("Error trying to retrieve appliance list on NW server.");
		}

		return clients;
	}

	@Override
	public String getHelpUrl(VDR aVdr, String localeString) {
		log.error("Getting the help URL for local: " + localeString);

		try {
			localeString = URLEncoder.encode(localeString, "UTF-8");
		} catch (Exception e) {
			log.error("Could not encode the locale String: " + localeString);
			return "";
		}
		
		Builder service;
		service = buildWebResource(aVdr, DEFAULT_PORT, "/nwInfo/helpurl/"
				+ localeString, MediaType.APPLICATION_XML, MediaType.TEXT_PLAIN, Request.Method.GET);

		String val;
		val = service.get(String.class);
		log.error("Help URL: " + val);

		return "https://"
				+ aVdr.getConnectionAddress()
				+ ":"
				+ DEFAULT_PORT
				+ "/"
				+ val;
	
	}

	@Override
	public boolean validateApplianceCredentials(VDR aVdr,
			String applianceHost, String userName, String userPw)
			throws UnsupportedEncodingException, VdrFlexException {

		log.info("Trying to validate credentials for an appliance.");
		Builder service;
		service = buildWebResource(aVdr, DEFAULT_PORT, "/networker/server/validateApplianceCredentials/"
				+ URLEncoder.encode(applianceHost, "UTF-8")
				+ "/"
				+ URLEncoder.encode(userName, "UTF-8")
				+ "/"
				+ URLEncoder.encode(userPw, "UTF-8")
				,
				MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Request.Method.GET);

		String val = "";
		try {
			val = service.get(String.class);
		} catch (UniformInterfaceException e) {
			throw convertToFlexException(e);
		}

		// Only a reply of "true", in any case, yields true; an empty or other reply yields false.
		return Boolean.valueOf(val);
	}

}
