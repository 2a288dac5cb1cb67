/*
 * Handles cancelling one job, whose id is fixed by the constructor. get only checks that the job
 * exists and returns a localised hint to POST a cancel message; the wording depends on
 * sessionView. post validates the message and reloads the job. If the job is known to be running,
 * post either cleans up through a BlockRA remote agent (two-part "generic remote command" jobs) or
 * asks jobdb to terminate it with a timeout and a reason naming the requesting user.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.util.worker.TaskEntry;
import com.emc.nw.util.worker.WorkerManager;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.JobDataAdapter;
import com.emc.nw.webapi.adapter.common.JobdbWrapper;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.common.ConvUtils;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.remoteagent.BlockRA;
import com.emc.nw.webapi.xml.XmlJob;
import com.emc.nw.webapi.xml.XmlJobOpCancel;
import com.emc.nw.webapi.xml.XmlMsg;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

public class JobOpCancel {
    /**
     * Root element name of the cancel message, filled in as {1} in the hint text.
     */
    private static final String JOB_OP_CANCEL = ConvUtils.getXmlRootElementName(XmlJobOpCancel.class);
    /**
     * Used when the cancel message carries no timeout.
     */
    private static final int DEFAULT_TIMEOUT = 60;

    private DataAdapter<XmlJob, XmlJob> adapter;
    private JobdbWrapper jobdb;
    private WebAuth auth;
    private long jobId;
    /**
     * When true, get uses the wording for cancelling a job that owns a session; post does not read
     * it.
     */
    private boolean sessionView;

    public JobOpCancel(WebAuth auth, long jobId, boolean sessionView) throws WebApiException {
        this.auth = auth;
        this.jobId = jobId;
        this.sessionView = sessionView;
        this.jobdb = WebApiSessions.getJobdb(auth);
        this.adapter = new JobDataAdapter(jobdb);
    }

    @GET
    @Produces({"application/json"})
    public XmlMsg get() throws WebApiException {
        // Make sure the target job exists
        WebLogic.checkItemExist(Long.toString(jobId), auth, adapter);
        if (this.sessionView) {
            return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0250", "To cancel a job that owns this session, issue an {0} request with a {1} message to this URL.", "HTTP POST", JOB_OP_CANCEL);
        } else {
            return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0251", "To cancel this job, issue an {0} request with a {1} message to this URL.", "HTTP POST", JOB_OP_CANCEL);
        }
    }

    @POST
    @Produces({"application/json"})
    public Response post(
            @Context UriInfo ui,
            XmlJobOpCancel op)
            throws WebApiException {
        // Validation runs before any lookup, so a rejected message never touches jobdb.
        WebUtils.validatePost(op, auth.getUrlVersion());

        // Make sure the target job exists
        XmlJob item = WebLogic.getItem(Long.toString(jobId), auth, adapter);

        // isStopped is a Boolean. A null (unknown) or true value skips cancelling, but the request
        // is still answered 202 Accepted.
        Boolean isStopped = item.isStopped();
        if (isStopped != null && !isStopped) {
            if ("generic remote command".equals(item.getRev1Type()) &&
                    item.getRev1Name().split("_").length == 2) {
                // Host of the request's base URI, passed to BlockRA as the server host.
                String serverHost = ui.getBaseUri().getHost();
                BlockRA remoteAgent = new BlockRA(auth, item.getRev1SaveSetId(), item.getRev1RunOnHost(), serverHost);
                remoteAgent.setJobid(jobId);
                // the job's worker task ends with it, as an unmount ends it, so that a new
                // request starts a new task
                TaskEntry<?> task = WorkerManager.getInstance().getTaskFromJobId(jobId);
                if (task != null) {
                    task.getTask().expireNow();
                }
                remoteAgent.cleanup();
            }
            else {
                jobdb.terminateJob(jobId, getTimeout(op), getReason(auth, op));
            }
        }
        return Response.accepted().build();
    }

    private static int getTimeout(XmlJobOpCancel op) {
        Integer timeout = op.getRev1Timeout();
        return (timeout != null) ? timeout : DEFAULT_TIMEOUT;
    }

    /**
     * For example, auth id "admin" with reason "stuck" gives "Requested by user 'admin': stuck";
     * with no reason only the first part is returned.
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
