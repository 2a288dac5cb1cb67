/*
 * Serves the list of top-level jobs and, for each job id, the tree of jobs beneath it. The
 * constructor always adds a "root parent job id" = "0" attribute to qattrs, and get passes it to
 * WebLogic.getItemList along with the client's q and fl. The {id} locator first loads the job
 * through the shared JobDataAdapter to learn its type. It then hands id and type to JobTree, whose
 * get builds a JobTreeDataAdapter over the same jobdb.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.JobDataAdapter;
import com.emc.nw.webapi.adapter.JobTreeDataAdapter;
import com.emc.nw.webapi.adapter.common.JobdbWrapper;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebPath;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlJob;
import com.emc.nw.webapi.xml.XmlJobList;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.UriInfo;

import java.util.ArrayList;
import java.util.List;

public class JobGroups {
    private WebAuth auth;
    private JobdbWrapper jobdb;
    private DataAdapter<XmlJob, XmlJob> adapter;
    /**
     * Extra filter attributes sent with every list query; never null once the constructor has run.
     */
    private List<Attr> qattrs;

    public JobGroups(WebAuth auth) throws WebApiException {
        this(auth, null);
    }

    /**
     * A non-null q is changed in place: the root filter is appended to the caller's own list, so
     * each construction adds one more entry to it.
     */
    public JobGroups(WebAuth auth, ArrayList<Attr> q) throws WebApiException {
        this.auth = auth;
        this.jobdb = WebApiSessions.getJobdb(auth);
        this.adapter = new JobDataAdapter(jobdb);
        this.qattrs = q;

        // If user does not specify search filter explicitly, we use default search filter "root parent job id = 0"
        // which is treated as "top level job" to get job list.
        // Otherwise, we just add root parent job id filter to user's search filter.
        if (this.qattrs == null) {
            this.qattrs = new ArrayList<Attr>(1);
            this.qattrs.add(new Attr("root parent job id", "0"));
        } else {
            this.qattrs.add(new Attr("root parent job id", "0"));
        }
    }

    @GET
    @Produces({"application/json"})
    public XmlJobList get(
            @Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
            @QueryParam("q") QueryFilterParser q,
            @QueryParam("fl") QueryFieldParser fl) throws WebApiException {
        return WebLogic.getItemList(ui, verbose, q, fl, this.auth, this.adapter, this.qattrs, new XmlJobList());
    }

    @Path("{id}")
    public JobTree jobtree(@PathParam("id") String id) throws WebApiException {
        XmlJob item = WebLogic.getItem(id, this.auth, this.adapter);
        return new JobTree(Long.valueOf(id), item.getRev1Type());
    }

    /**
     * A non-static inner class, so get reads the enclosing resource's jobdb and auth; only jobtree
     * creates it.
     */
    public class JobTree {
        private Long jobId;
        private String jobType;

        public JobTree(Long jobId, String jobType) {
            this.jobId = jobId;
            this.jobType = jobType;
        }

        @GET
        @Produces({"application/json"})
        public XmlJobList get(
                @Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                @QueryParam("q") QueryFilterParser q,
                @QueryParam("fl") QueryFieldParser fl) throws WebApiException {
            // A fresh adapter per request, bound to this job's id and type; this local variable
            // hides the outer adapter field.
            DataAdapter<XmlJob, XmlJob> adapter = new JobTreeDataAdapter(jobdb, jobId, jobType);
            XmlJobList list = new XmlJobList();
            WebLogic.getItemListNoLink(q, fl, auth, adapter, list);
            // Links are added only in verbose mode. They are built from WebPath.getJobsUri(auth),
            // not from the request path.
            if (WebUtils.isVerbose(verbose)) {
                WebUtils.setItemLinkFromBase(list.getItems(), ui, WebPath.getJobsUri(auth));
            }
            return list;
        }
    }
}
