/*
 * Exposes REST endpoints under /networker/vmClient/ that look up VM clients and their backups.
 * Each method URL-decodes its path parameters as UTF-8, then hands them with the XML NwRestApiInfo
 * body to NwVmClientBusiness. Only the backups-for-client endpoint turns a business error into a
 * specific HTTP response: it maps VdrException to a 500 that carries the VdrError entity. The
 * other endpoints let exceptions propagate.
 */
package com.emc.nw.rest;

import com.emc.nw.business.NwVmClientBusiness;
import com.emc.nw.common.exception.VdrException;
import com.emc.nw.model.Backup;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.sun.jersey.spi.container.servlet.PerSession;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service
@Scope("request")
@PerSession
@Path(value = "/networker/vmClient/")
public class NwVmClientService {

	private static final Log log = LogFactory.getLog(NwVmClientService.class);

	/**
	 * The qualifier picks the bean registered as "NwVmClientBusiness" when more than one candidate
	 * exists.
	 */
	@Autowired
	@Qualifier("NwVmClientBusiness")
	private NwVmClientBusiness nwVmClientBusiness;

	@POST
	@Path("all/containingBackups/{applianceHost}")
	@Consumes(MediaType.APPLICATION_XML)
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public List<VMClient> vmClientGetAllContainingBackups(
	        @PathParam("applianceHost") String vcenterHostName,
	        final NwRestApiInfo connInfo) throws UnsupportedEncodingException { 
	
		// Wall-clock start time, used only for the elapsed-time log line below.
		long startTime = System.currentTimeMillis();
		
		// URLDecoder also turns '+' into a space, e.g. "my+host%2D1" becomes "my host-1"; UTF-8 is
		// always supported, so the declared UnsupportedEncodingException does not occur in
		// practice.
		vcenterHostName = URLDecoder.decode(vcenterHostName, "UTF-8");

	        List<VMClient> networkerVmClients = nwVmClientBusiness
			        .vmClientGetAllContainingBackups(vcenterHostName,
			                connInfo);
		
	        // Integer division truncates to whole seconds, so 2999 ms logs 2 and any call under
	        // one second logs 0.
	        log.info("TOTAL seconds to get all VMs with backups: " + (System.currentTimeMillis()-startTime)/1000); 
	        return networkerVmClients;
	}

	/**
	 * Path variables are bound by name, not position, so the Java parameter order differing from
	 * the template order (clientName/clientId/connAddr) has no effect.
	 */
	@POST
	@Path("all/containingBackupsAndClient/{clientName}/{clientId}/{connAddr}")
	@Consumes(MediaType.APPLICATION_XML)
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public List<VMClient> vmClientGetClientAndBackupsForClient(
			@PathParam("connAddr") String vmClientConnAddr,
			@PathParam("clientName") String clientName,
			@PathParam("clientId") String clientId,
			final NwRestApiInfo connInfo) throws UnsupportedEncodingException {

		vmClientConnAddr = URLDecoder.decode(vmClientConnAddr, "UTF-8");
		clientId = URLDecoder.decode(clientId, "UTF-8");
		clientName = URLDecoder.decode(clientName, "UTF-8");

		return nwVmClientBusiness
				.vmClientGetClientAndBackupsForClient(vmClientConnAddr,
						clientName, clientId, connInfo);
	}

	/**
	 * Gets backups for a specific client
	 */
	@POST
	@Path("all/backupsForClient/{clientName}/{clientUUID}/{vCenterHost}/{applianceHost}")
	@Produces(MediaType.APPLICATION_XML)
	@Consumes(MediaType.APPLICATION_XML)
	public List<Backup> vmClientGetAllBackupsForClient(
			@PathParam("clientName") String clientName,
			@PathParam("clientUUID") String clientUUID,
			@PathParam("vCenterHost") String vCenterHost,
			@PathParam("applianceHost") String applianceHost,
			final NwRestApiInfo connInfo) throws UnsupportedEncodingException {

		clientName = URLDecoder.decode(clientName, "UTF-8");
		clientUUID = URLDecoder.decode(clientUUID, "UTF-8");
		vCenterHost = URLDecoder.decode(vCenterHost, "UTF-8");
		applianceHost = URLDecoder.decode(applianceHost, "UTF-8");

		// On success this empty list is replaced by whatever the business call returns, even null;
		// on VdrException the method throws, so the empty list is never returned as a fallback.
		List<Backup> backups = new ArrayList<Backup>();

		try {
			backups = nwVmClientBusiness.vmClientGetBackupsForClient(clientName,
					clientUUID, vCenterHost, applianceHost, connInfo);

		} catch (final VdrException ve) {
			// The VdrError payload is sent as the XML body of a 500 response, and the original
			// exception is kept as the cause of the WebApplicationException.
			final Response response = Response
					.status(Response.Status.INTERNAL_SERVER_ERROR)
					.entity(ve.getVdrError()).type(MediaType.APPLICATION_XML)
					.build();
			throw new WebApplicationException(ve, response);
		}

		return backups;
	}

	/**
	 * Retrieves a Networker client by a given client name.
	 */
	@POST
	@Path("retrieveByClientName/{clientName}")
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	@Consumes(MediaType.APPLICATION_XML)
	public VMClient vmClientRetrieveByClientName(
			@PathParam("clientName") String clientName,
			final NwRestApiInfo connInfo) throws UnsupportedEncodingException {

		// Decoded the same way as the other endpoints, so a '+' in the name arrives at the
		// business layer as a space.
		clientName = URLDecoder.decode(clientName, "UTF-8");

		return nwVmClientBusiness.vmClientRetrieveByClientName(
				clientName, connInfo);
	}

	/**
	 * Retrieves a Networker client by a given UUID.
	 */
	@Path("{uuid}")
	@POST
	@Produces(MediaType.APPLICATION_XML)
	@Consumes(MediaType.APPLICATION_XML)
	public VMClient retrieveByClientUuid(@PathParam("uuid") String uuid,
			final NwRestApiInfo connInfo) throws UnsupportedEncodingException {

		// Logged before decoding, so the log shows the UUID in its still-encoded form.
		log.info("retrieveByClientUuid " + uuid);

		uuid = URLDecoder.decode(uuid, "UTF-8");

		// The result is returned as is; a missing client yields whatever the business bean
		// returns, which this method does not check.
		return nwVmClientBusiness.vmClientRetrieveByUuid(uuid,
				connInfo);
	}
}
