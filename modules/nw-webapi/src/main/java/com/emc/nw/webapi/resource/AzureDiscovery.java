/*
 * Starts a discovery job for one Azure subscription that the caller has already validated and
 * passed in, so nothing is reloaded here. GET only returns a localized hint telling clients to
 * POST. POST appends the subscription's escaped, single-quoted name to its stored command and
 * queues the result as a utility job in the job database. It then answers Created, with the job's
 * URL as the location.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.msg.JobType;
import com.emc.nw.comm.util.TextUtils;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.common.JobdbWrapper;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebPath;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlAzSubscription;
import com.emc.nw.webapi.xml.XmlMsg;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.net.URI;

public class AzureDiscovery {
    private WebAuth auth;
    private XmlAzSubscription azSubscription;

    public AzureDiscovery(WebAuth auth, XmlAzSubscription resource) {
        this.auth = auth;
        this.azSubscription = resource;
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlMsg get() {
        return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0304",
                "To refresh/discover Azure Virtual Machines, issue an HTTP POST request with an empty message to this URL.");
    }

    @POST
    @Produces(MediaType.APPLICATION_JSON)
    public Response discover(@Context UriInfo ui) throws WebApiException {
        // A null or empty item id creates no job and returns No Content.
        if (azSubscription.getItemId() == null || azSubscription.getItemId().isEmpty()) {
            return Response.noContent().build();
        }
        String command_str = azSubscription.getRev1Command();
        // With a stored command C and an id of prod, the queued command line is C -n 'prod', after
        // TextUtils.escapeArg has been applied to the name.
        StringBuffer cmd = new StringBuffer(command_str);
        // Append the name to the command
        cmd.append(String.format(" -n '%s'", TextUtils.escapeArg(azSubscription.getItemId())));
        JobdbWrapper jobdb = WebApiSessions.getJobdb(auth);
        // createJob returns the job id, which is used to build the URL that clients poll for
        // progress.
        long jobid = jobdb.createJob(JobType.UTILITY_JOB,
                "restapi_nsrazure_discovery", cmd.toString());
        // The job path is resolved against the request base, so the Location header holds a full
        // URL rather than a relative path.
        URI u = UriUtils.getUrlFromBase(ui,
                WebPath.getJobUri(auth, jobid));
        return Response.created(u).build();
    }
}
