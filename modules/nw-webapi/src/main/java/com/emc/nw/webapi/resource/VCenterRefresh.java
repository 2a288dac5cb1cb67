/*
 * Starts a refresh of one or more vCenters by queuing an nsrvim utility job whose command line
 * lists each name, then answers with the location of that job.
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
import com.emc.nw.webapi.xml.XmlMsg;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class VCenterRefresh {
    private WebAuth auth;

    private List<String> names;

    VCenterRefresh(WebAuth auth, String name) {
        this.auth = auth;
        this.names = new ArrayList<>();
        this.names.add(name);
    }

    /**
     * Keeps the given list object itself, so later changes the caller makes to it show up in the
     * command built by doRefresh.
     */
    VCenterRefresh(WebAuth auth, List<String> names) {
        this.auth = auth;
        this.names = names;
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlMsg get() {
        return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0304",
                "To refresh vCenter view, issue an HTTP POST request with an empty message to this URL.");
    }

    @POST
    @Produces(MediaType.APPLICATION_JSON)
    public Response doRefresh(@Context UriInfo ui) throws WebApiException {
        // An empty name list creates no job, and the reply is 204.
        if (names.isEmpty()) {
            return Response.noContent().build();
        }
        // Each name adds a space and its escaped form in single quotes, so two names give two
        // quoted arguments after --names, in list order.
        StringBuffer cmd = new StringBuffer("nsrvim -g --names");
        for (String n : names) {
            cmd.append(String.format(" '%s'", TextUtils.escapeArg(n)));
        }
        JobdbWrapper jobdb = WebApiSessions.getJobdb(auth);
        long jobid = jobdb.createJob(JobType.UTILITY_JOB, "restapi_nsrvim", cmd.toString()); // NON-NLS
        // Returns 201 with the new job's URI as its location, so the client follows the job rather
        // than getting a refresh result here.
        URI u = UriUtils.getUrlFromBase(ui, WebPath.getJobUri(auth, jobid));
        return Response.created(u).build();
    }
}
