/*
 * The job collection resource. get lists all jobs through WebLogic.getItemList with no added
 * filter, and {id} paths route to per-job sub-resources. Job reads one job, while {id}/op/cancel
 * and {id}/log build JobOpCancel and LogView with the numeric id. All of them share one
 * JobDataAdapter built from the caller's jobdb session.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.JobDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlJob;
import com.emc.nw.webapi.xml.XmlJobList;
import com.emc.nw.webapi.xml.XmlLink;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.UriInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Jobs {
    private WebAuth auth;
    private DataAdapter<XmlJob,XmlJob> adapter;

    public Jobs(WebAuth auth) throws WebApiException {
        this.auth = auth;
        this.adapter = new JobDataAdapter(WebApiSessions.getJobdb(auth));
    }

    @GET
    @Produces({"application/json"})
    public XmlJobList get(
            @Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
            @QueryParam("q") QueryFilterParser q,
            @QueryParam("fl") QueryFieldParser fl) throws WebApiException {
        return WebLogic.getItemList(ui, verbose, q, fl, this.auth, this.adapter, new XmlJobList());
    }

    @Path("{id}")
    public Job job() {
        return new Job();
    }

    @Path("{id}/op/cancel")
    public JobOpCancel cancelJob(@PathParam("id") Long id) throws WebApiException {
        return new JobOpCancel(this.auth, id, false);
    }

    @Path("{id}/log")
    public LogView logView(@PathParam("id") Long id) throws WebApiException {
        return new LogView(this.auth, id);
    }

    /**
     * A non-static inner class, so get uses the enclosing auth and adapter.
     */
    public class Job {
        @GET
        @Produces({"application/json"})
        public XmlJob get(
                @Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                @PathParam("id") String id) throws WebApiException {
            XmlJob result = WebLogic.getItem(id, auth, adapter);
            // In verbose mode, relative action links are added to the item's links: "/op/cancel"
            // only when isStopped is exactly false, and "/log" only when a log file is recorded.
            // They match the cancelJob and logView locators above.
            if (WebUtils.isVerbose(verbose)) {
                Collection<XmlLink> links = result.getLinks();
                List<LocalizerMessage> localizerMessages = new ArrayList<LocalizerMessage>();
                Boolean isStopped = result.isStopped();
                if (isStopped != null && !isStopped) {
                    localizerMessages.add(new LocalizerMessage("/op/cancel", "i18n_webapi_0057", "Cancel job"));
                }
                if (result.getLogFile() != null)
                {
                    localizerMessages.add(new LocalizerMessage("/log", "i18n_webapi_0058", "View job log"));
                }
                // append a title + url
                links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));
            }
            return result;
        }
    }
}
