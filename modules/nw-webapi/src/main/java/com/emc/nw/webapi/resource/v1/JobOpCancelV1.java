/*
 * Handles cancelling one job: GET describes the POST that performs the cancel, and POST terminates
 * the job through the job database unless it is already stopped. The id, auth and sessionView flag
 * are fixed at construction, and sessionView only changes the wording of the GET message. Two
 * static helpers derive the timeout and reason sent with the termination from the request body.
 */
package com.emc.nw.webapi.resource.v1;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.common.JobdbWrapper;
import com.emc.nw.webapi.adapter.v1.JobDataAdapterV1;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.common.ConvUtils;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlJobOpCancel;
import com.emc.nw.webapi.xml.XmlMsg;
import com.emc.nw.webapi.xml.v1.XmlJobV1;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

public class JobOpCancelV1 {
	/**
	 * Holds the XML root element name of XmlJobOpCancel, so the help text names the message a
	 * client must send.
	 */
	private static final String JOB_OP_CANCEL =
			ConvUtils.getXmlRootElementName(XmlJobOpCancel.class);
	private static final int DEFAULT_TIMEOUT = 60;
	
	private DataAdapter<XmlJobV1,XmlJobV1> adapter;
	private JobdbWrapper jobdb;
	private WebAuth auth;
	private long jobId;
	private boolean sessionView;

	public JobOpCancelV1(WebAuth auth, long id, boolean sv) throws WebApiException {
		this.auth = auth;
		this.jobId = id;
		this.sessionView = sv;
		this.jobdb = WebApiSessions.getJobdb(auth);
		this.adapter = new JobDataAdapterV1(jobdb);
	}

	@GET @Produces({MediaType.APPLICATION_JSON})
    public XmlMsg get()
			throws WebApiException {
    	// The numeric id is turned back into a string because the adapter lookups take string ids.
    	WebLogic.checkItemExist(Long.toString(jobId), auth, adapter);
    	XmlMsg result = new XmlMsg();
    	if (sessionView) {
    		result.setRev1Msg(String.format(
    				"To cancel a job that owns this session, issue an HTTP " +
    				"POST request with a %s message to this URL.",
    				JOB_OP_CANCEL));
    	}
    	else {
    		result.setRev1Msg(String.format(
    				"To cancel this job, issue an HTTP POST request with a " +
    				"%s message to this URL.", JOB_OP_CANCEL));
    	}
    	return result;
    }

	@POST @Produces({MediaType.APPLICATION_JSON})
	public Response post(@Context UriInfo ui, XmlJobOpCancel op)
			throws WebApiException {
		WebUtils.validatePost(op, auth.getUrlVersion());
		XmlJobV1 item = WebLogic.getItem(Long.toString(jobId), auth, adapter);
		// Only terminate a job that is not already stopped.
    	if (!item.isStopped()) {
    		jobdb.terminateJob(jobId, getTimeout(op), getReason(auth, op));
    	}
		return Response.accepted().build();
	}
	
	/**
	 * Uses the request's timeout when set and DEFAULT_TIMEOUT otherwise: a null timeout gives 60,
	 * and a timeout of 15 gives 15.
	 */
	private static int getTimeout(XmlJobOpCancel op) {
		Integer timeout = op.getRev1Timeout();
		return timeout != null ? timeout.intValue() : DEFAULT_TIMEOUT;
	}
	
	/**
	 * Always names the requesting auth id, and appends the client's reason after a colon only when
	 * one is given. Auth id admin with reason "stuck" gives Requested by user 'admin': stuck; with
	 * no reason the result is just Requested by user 'admin'.
	 */
	private static String getReason(WebAuth auth, XmlJobOpCancel op) {
		StringBuffer result = new StringBuffer();
		result.append(String.format("Requested by user '%s'", auth.getAuthId()));
		String reason = op.getRev1Reason();
		if (reason != null) {
			result.append(": ");
			result.append(reason);
		}
		return result.toString();
	}
}
