/*
 * Serves jobs from the job database as JSON: a filtered list, a single job at {id}, and a cancel
 * operation at {id}/op/cancel. One JobDataAdapterV1 built in the constructor serves both the list
 * and the inner JobV1 resource, which reads the {id} segment itself. The cancel locator hands the
 * id to JobOpCancelV1 with sessionView false, so its help text speaks of cancelling this job and
 * not a session's job.
 */
package com.emc.nw.webapi.resource.v1;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.v1.JobDataAdapterV1;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.v1.XmlJobListV1;
import com.emc.nw.webapi.xml.v1.XmlJobV1;

import java.util.Collection;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.UriInfo;

public class JobsV1 {
	private WebAuth auth;
	private DataAdapter<XmlJobV1,XmlJobV1> adapter;
	
	public JobsV1(WebAuth auth)
			throws WebApiException {
		this.auth = auth;
		this.adapter =
			new JobDataAdapterV1(WebApiSessions.getJobdb(auth));
	}

	@GET @Produces({MediaType.APPLICATION_JSON})
	public XmlJobListV1 get(@Context UriInfo ui,
			                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
			                @QueryParam("q") QueryFilterParser q,
			                @QueryParam("fl") QueryFieldParser fl)
	        throws WebApiException {
		return WebLogic.getItemList(ui, verbose, q, fl, auth, adapter,
				                    new XmlJobListV1());
	}

	@Path("{id}")
	public JobV1 job() {
		return new JobV1();
	}

	@Path("{id}/op/cancel")
	public JobOpCancelV1 cancelJob(@PathParam("id") Long id)
			throws WebApiException {
		return new JobOpCancelV1(auth, id, false);
	}
	
	public class JobV1 {
    	@GET @Produces({MediaType.APPLICATION_JSON})
    	public XmlJobV1 get(@Context UriInfo ui,
    			            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
    			            @PathParam("id") String id)
    	        throws WebApiException {
    		XmlJobV1 result = WebLogic.getItem(id, auth, adapter);
    		// The cancel link is offered only in verbose mode and only for a job that is not
    		// stopped, which matches JobOpCancelV1 leaving stopped jobs alone.
    		if (WebUtils.isVerbose(verbose) && !result.isStopped()) {
    			Collection<XmlLink> links = result.getLinks();
    			String url = UriUtils.getUrlStringNoTrailingSlash(ui);
    			links.add(new XmlLink(url + "/op/cancel", "Cancel job"));
    		}
    		return result;
    	}
	}
}
