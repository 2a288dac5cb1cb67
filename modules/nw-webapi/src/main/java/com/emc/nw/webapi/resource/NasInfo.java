/*
 * Handles NAS requests through the NAS remote agent, built per request from the target hostname,
 * the host of the base URI as server name, and management credentials supplied by the caller. The
 * root POST returns replication policy information for a save set wrapped in a single
 * XmlNASReplicationInfo, /probe checks whether a save set is a file, and /mount hands off to
 * NasMount.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.NotImplementedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.remoteagent.NAS;
import com.emc.nw.webapi.xml.XmlBrowse;
import com.emc.nw.webapi.xml.XmlEnumProbeValue;
import com.emc.nw.webapi.xml.XmlIsSavesetResult;
import com.emc.nw.webapi.xml.XmlListGeneric;
import com.emc.nw.webapi.xml.XmlNASInfo;
import com.emc.nw.webapi.xml.XmlNASReplicationInfo;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.util.ArrayList;
import java.util.Arrays;

public class NasInfo {
	private WebAuth auth;

	public NasInfo(WebAuth auth) throws WebApiException {
		this.auth = auth;
	}

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response post(@Context UriInfo uriInfo, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
			XmlBrowse request) throws WebApiException {
		String serverName = uriInfo.getBaseUri().getHost();
		NAS nas = new NAS(auth, request.getRemoteHostname(), serverName);
		nas.setNasManagementUser(request.getNasManagementUser());
		nas.setNasManagementPassword(request.getNasManagementPassword());
		XmlListGeneric<XmlNASReplicationInfo> res = new XmlListGeneric<>();
		ArrayList<XmlNASReplicationInfo> response = new ArrayList<XmlNASReplicationInfo>();
		// A null or empty array from the agent still yields a response, with an empty policy list.
		XmlNASReplicationInfo[] nasRepInfo = nas.getNasReplicationPolicyInfo(request.getNasSaveSet());
		if (nasRepInfo != null && nasRepInfo.length > 0) {
			response.addAll(Arrays.asList(nasRepInfo));
		}
		WebUtils.setListBase(res, response);
		XmlNASReplicationInfo item = new XmlNASReplicationInfo();
		item.setPolicyList(res);
		return Response.ok().entity(item).build();
	}

	@Path("/mount")
	public NasMount getNASMountDetails() throws WebApiException {

		// The mount sub-resource does not exist for URL versions up to and including
		// V2.API_VERSION; those callers get NotFound.
		if (auth.getUrlVersion() <= V2.API_VERSION) throw NotFoundException.create();
		return new NasMount(auth);
	}

	@Path("/probe")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@POST
	public Response postValidateNASSaveset(@Context UriInfo uriInfo, XmlNASInfo request) throws WebApiException {
		String serverName = uriInfo.getBaseUri().getHost();
		NAS nas = new NAS(auth, request.getHostname(), serverName);
		nas.setNasManagementUser(request.getUserName());
		nas.setNasManagementPassword(request.getPassword());
		// Credentials are cleared from the request once copied to the agent, so the request object
		// no longer carries them.
		request.setUserName(null);
		request.setPassword(null);
		XmlEnumProbeValue probe = request.getType();
		// Only IS_SAVESET_FILE is handled; every other probe type gets NotImplemented.
		switch (probe) {
			case IS_SAVESET_FILE:
				XmlIsSavesetResult result = nas.validateNASSaveset(request.getSavesetName());
				return Response.ok().entity(result).build();
			default:
				throw new NotImplementedException();
		}
	}
}
