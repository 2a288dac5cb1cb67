/*
 * Returns mount information for a NAS client: POST builds a NAS agent for the client named in the
 * body, with the host of the base URI as server name, and returns what getNasMountInfo yields for
 * the whole request. Reached through the /mount locator of NasInfo.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.remoteagent.NAS;
import com.emc.nw.webapi.xml.XmlNasMount;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

public class NasMount {
	private WebAuth auth;

	public NasMount(WebAuth auth) throws WebApiException {
		this.auth = auth;
	}

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response post(@Context UriInfo uriInfo, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
			XmlNasMount request) throws WebApiException {
		String serverName = uriInfo.getBaseUri().getHost();
		NAS nas = new NAS(auth, request.getClient(), serverName);

		return Response.ok().entity(nas.getNasMountInfo(request)).build();
	}
}
