/*
 * Exposes job groups, meaning root jobs in the job database, as JSON. The list query is always
 * narrowed by an attribute requiring root parent job id 0, and {id} leads to the tree of jobs
 * under one root. The constructor opens the jobdb session and builds a JobDataAdapterV1, which the
 * list and the item lookup share. The inner JobTreeV1 reuses that jobdb through the outer
 * instance. jobtree must look the job up first, because the job's type is needed to build the tree
 * adapter.
 */
package com.emc.nw.webapi.resource.v1;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.common.JobdbWrapper;
import com.emc.nw.webapi.adapter.v1.JobDataAdapterV1;
import com.emc.nw.webapi.adapter.v1.JobTreeDataAdapterV1;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebPath;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.v1.XmlJobListV1;
import com.emc.nw.webapi.xml.v1.XmlJobV1;

import java.util.ArrayList;
import java.util.List;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.UriInfo;

public class JobGroupsV1 {
	private WebAuth auth;
	private JobdbWrapper jobdb;
	private DataAdapter<XmlJobV1,XmlJobV1> adapter;
	private List<Attr> qattrs;
	
	public JobGroupsV1(WebAuth auth) throws WebApiException {
		this(auth, null);
	}

	/**
	 * When attrs is given, the root-job attribute is appended to the caller's own list, so that
	 * list changes, and reusing it for another instance adds the attribute a second time. A null
	 * list is replaced by a new one holding just that attribute.
	 */
	public JobGroupsV1(WebAuth auth, ArrayList<Attr> attrs)
			throws WebApiException {
		this.auth = auth;
		this.jobdb = WebApiSessions.getJobdb(auth);
		this.adapter = new JobDataAdapterV1(jobdb);
		qattrs = attrs;
		// Restrict the query to root jobs (parent id == 0).
		if (qattrs == null) {
			qattrs = new ArrayList<Attr>(1);
			qattrs.add(new Attr("root parent job id", "0"));
		} else {
			qattrs.add(new Attr("root parent job id", "0"));
		}
	}

	@GET @Produces({MediaType.APPLICATION_JSON})
	public XmlJobListV1 get(@Context UriInfo ui,
			                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
			                @QueryParam("q") QueryFilterParser q,
			                @QueryParam("fl") QueryFieldParser fl)
	        throws WebApiException {
		// qattrs is passed alongside the client's q and fl, which is how the root-job restriction
		// reaches the query on every request.
		return WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, qattrs,
				                    new XmlJobListV1());
	}

	@Path("{id}")
	public JobTreeV1 jobtree(@PathParam("id") String id)
			throws WebApiException {
		// The lookup runs before Long.valueOf, so an unknown id fails in getItem. The job's type
		// from the lookup goes with its numeric id into the tree resource.
		XmlJobV1 item = WebLogic.getItem(id, auth, adapter);
		return new JobTreeV1(Long.valueOf(id), item.getRev1Type());
	}
	
	public class JobTreeV1 {
		private Long jobId;
		private String jobType;
		
		public JobTreeV1(Long id, String type) {
			jobId = id;
			jobType = type;
		}
		
    	@GET @Produces({MediaType.APPLICATION_JSON})
    	public XmlJobListV1 get(@Context UriInfo ui,
    			                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
    			                @QueryParam("q") QueryFilterParser q,
    			                @QueryParam("fl") QueryFieldParser fl)
    	        throws WebApiException {
    		// A new tree adapter is built on each request for this root job and its type. List
    		// items are linked from the jobs URI, so each member links to its own job resource and
    		// not to a path under this group.
    		DataAdapter<XmlJobV1,XmlJobV1> adapter =
    			new JobTreeDataAdapterV1(jobdb, jobId, jobType);
    		XmlJobListV1 list = new XmlJobListV1();
    		WebLogic.getItemListNoLink(q, fl, auth, adapter, list);
    		if (WebUtils.isVerbose(verbose)) {
                WebUtils.setItemLinkFromBase(list.getItems(), ui,
                                             WebPath.getJobsUri(auth));
    		}
    		return list;
    	}
	}
}
