/*
 * One endpoint, POST /networker/session/connect, answers in JSON. It passes the injected servlet
 * request to NwConnectBusiness.sessionConnect and wraps the returned session id in an NwOutput. A
 * failed sign-in becomes a FAILURE status with message NW_7001 rather than an error response.
 */
package com.emc.nw.rest;

import com.emc.nw.business.NwConnectBusiness;
import com.emc.nw.model.NwServerConnectOutput;
import com.emc.nw.model.parameters.base.NwBaseOutput;
import com.emc.nw.model.parameters.base.NwOutput;
import com.sun.jersey.spi.container.servlet.PerSession;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.auth.AuthenticationException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * Signs a client in with the backup server's credentials it sends in the headers nw-user and
 * nw-pass, and hands back the id of the session it opened.
 */
@Service
@Scope("request")
@PerSession
@Path(value = "/networker/session")
public class NwSessionService {

	private static final Log log = LogFactory.getLog(NwSessionService.class);

	@Autowired
	private NwConnectBusiness nwConnectBusiness;

	/**
	 * JAX-RS injects the current HTTP request here, and it is handed whole to sessionConnect.
	 */
	@Context
	protected HttpServletRequest request;

	@POST
	@Path("/connect")
	@Produces("application/json")
	public NwOutput<NwServerConnectOutput> sessionConnect() {
		log.debug("sessionConnect start");
		final NwOutput<NwServerConnectOutput> nwOutput = new NwOutput<NwServerConnectOutput>();
		final NwServerConnectOutput nwServerConnectOutput = new NwServerConnectOutput();
		try {
			nwServerConnectOutput.setSessionId(nwConnectBusiness.sessionConnect(request));
			nwOutput.setStatus(NwBaseOutput.Status.SUCCESS);
		} catch (final AuthenticationException ex) {
			nwOutput.addMessage("NW_7001", ex.getMessage());
			nwOutput.setStatus(NwBaseOutput.Status.FAILURE);
		}
		// The output is set on both paths; after a failed sign-in its session id is left unset.
		nwOutput.setOutput(nwServerConnectOutput);
		log.debug("sessionConnect end");
		return nwOutput;
	}
}
