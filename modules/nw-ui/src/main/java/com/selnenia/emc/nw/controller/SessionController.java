/*
 * Exposes read-only session endpoints under /api/sessions plus a cancel action. Each handler logs
 * its path, builds connection info from the servlet request through RestService, and delegates to
 * NwSessionBusiness. Results are wrapped in RestResponse, except for cancel, which answers 200
 * with no body. The session list branches on the optional type parameter, and vmmount paths
 * address mount jobs and their status by mount job id.
 */
package com.selnenia.emc.nw.controller;

import com.selnenia.emc.nw.business.NwSessionBusiness;
import com.selnenia.emc.nw.model.RestException;
import com.emc.nw.model.RestResponse;
import com.selnenia.emc.nw.services.RestService;
import com.emc.nw.model.SessionResource;
import com.emc.nw.model.vproxyapi.MountJob;
import com.emc.nw.model.vproxyapi.MountStatus;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
public class SessionController extends BaseController {
	Logger logger = LoggerFactory.getLogger(this.getClass().getName());

	@Autowired
	RestTemplate restTemplate;

	@Autowired
	RestService restService;

	@Autowired
	@Qualifier("NwSessionBusiness")
	private NwSessionBusiness nwSessionBusiness;

	/**
	 * The type parameter is optional, so a request without it still reaches this handler with
	 * sessionType set to null.
	 */
	@RequestMapping(value = "/api/sessions", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	public RestResponse<?> getSessions(@Context HttpServletRequest req,
			@RequestParam(value = "type", required = false) String sessionType) throws RestException {
		logger.debug("GET /api/sessions?type=" + sessionType);
		// Only the exact strings "recover" and "vproxy" select a source. Any other value, a
		// different letter case or a missing type leaves jobs null, and RestResponse then wraps
		// null, so ?type=Recover gets a null payload rather than an error.
		List<SessionResource> jobs = null;
		// Calling equals on the literal keeps this test from throwing when sessionType is null.
		if ("recover".equals(sessionType)) {
			// sessionType is passed through, and inside this branch it always holds "recover".
			jobs = nwSessionBusiness.getRecoverSessions(restService.getConnInfo(req), sessionType);
		} else if ("vproxy".equals(sessionType)) {

			// The vproxy branch takes no type argument and returns its jobs as the same
			// SessionResource list.
			jobs = nwSessionBusiness.getVproxyJobs(restService.getConnInfo(req));
		}
		return new RestResponse<>(jobs);
	}

	@RequestMapping(value = "/api/sessions/{id}/log", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	public RestResponse<?> getSessionLog(@Context HttpServletRequest req,
			@PathVariable(name = "id", required = true) final String id) throws RestException {
		logger.debug("GET /api/sessions/" + id + "/log");
		// The job log is returned as a single string inside RestResponse.
		String jobLog = nwSessionBusiness.getJobLog(restService.getConnInfo(req), id);
		return new RestResponse<>(jobLog);
	}

	/**
	 * Cancellation goes through a GET mapping; on return it answers 200 with an empty body, and a
	 * RestException from cancelJob propagates out.
	 */
	@RequestMapping(value = "/api/sessions/{id}/cancel", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	@ResponseStatus(HttpStatus.OK)
	public void cancelJob(@Context HttpServletRequest req,
			@PathVariable(name = "id", required = true) final String id) throws RestException {
		logger.debug("GET /api/sessions/" + id + "/cancel");
		nwSessionBusiness.cancelJob(restService.getConnInfo(req), id);
	}

	/**
	 * The literal vmmount segment separates mount job ids from session ids used by the other
	 * paths.
	 */
	@RequestMapping(value = "/api/sessions/vmmount/{mountJobId}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	public RestResponse<?> getMountJob(@Context HttpServletRequest req,
			@PathVariable(name = "mountJobId", required = true) final String mountJobId) throws RestException {
		logger.debug("GET /api/sessions/vmmount/" + mountJobId);
		MountJob mountJob = nwSessionBusiness.getMountJob(restService.getConnInfo(req), mountJobId);

		return new RestResponse<>(mountJob);
	}

	@RequestMapping(value = "/api/sessions/vmmount/{mountJobId}/status", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	public RestResponse<?> getMountStatus(@Context HttpServletRequest req,
			@PathVariable(name = "mountJobId", required = true) final String mountJobId) throws RestException {
		logger.debug("GET /api/sessions/vmmount/" + mountJobId + "/status");
		// Status is fetched on its own path, so a client can poll it without fetching the whole
		// mount job again.
		MountStatus mountStatus = nwSessionBusiness.getMountStatus(restService.getConnInfo(req), mountJobId);

		return new RestResponse<>(mountStatus);
	}
}
