/*
 * Serves data protection policies over JSON: list and create at the collection, and read, replace
 * and delete under {id}. Locators also hand {id}/workflows to PolicyWorkflows and {id}/jobgroups
 * to JobGroups, but only after confirming the policy exists. All paths share one PolicyDataAdapter
 * and the caller's WebAuth. Create and replace first empty the static collection returned by
 * XmlPolicyActionWorkItemFilter.getfilterField(). Field selection through fl is done here with
 * AdapterUtils, checked against the attribute names valid for XmlPolicy, instead of inside
 * WebLogic.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.PolicyDataAdapter;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlPolicy;
import com.emc.nw.webapi.xml.XmlPolicyActionWorkItemFilter;
import com.emc.nw.webapi.xml.XmlPolicyList;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

public class Policies {
	// Variables
	private WebAuth auth;
	private DataAdapter<XmlPolicy, XmlPolicy> adapter;
	
	// Constructor
	public Policies(WebAuth auth) throws InternalServerErrorException
	{
		this.auth = auth;
		this.adapter = new PolicyDataAdapter(WebApiSessions.getNsrdb(auth));
	}
	
	// Methods
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public XmlPolicyList get(
			@Context UriInfo ui,
			@HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
			@QueryParam("q") QueryFilterParser q,
			@QueryParam("fl") QueryFieldParser fl) throws WebApiException
	{
		// fl is passed as null, so WebLogic returns whole items and the requested fields are
		// applied below.
		XmlPolicyList result = 
				WebLogic.getItemList(ui, verbose, q, null,
						auth, adapter, new XmlPolicyList());
		if(result != null)
		{
			if(fl != null)
			{
				Set<String> validAttribs = AdapterUtils.getValidAttributes(XmlPolicy.class);
				// This filters the list returned by getItems() on the same result object, which is
				// then returned as is. A missing fl or a null result skips this step.
				AdapterUtils.filterData(result.getItems(), fl.getFields(), validAttribs);
			}
		}
		return result;
	}
	
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response post(@Context UriInfo ui, XmlPolicy item) throws WebApiException
	{
		// The shared static collection is emptied before the body reaches WebLogic, so this
		// request never starts with entries left by an earlier one.
		XmlPolicyActionWorkItemFilter.getfilterField().clear();
		return WebLogic.post(ui, item, auth, adapter);
	}
	
	@Path("{id}")
	public Policy policy()
	{
		return new Policy();
	}
	
	@Path("{id}/workflows")
	public PolicyWorkflows workflows(@PathParam("id") String encId) throws WebApiException
	{
		// checkItemExist throws for an unknown policy, so no PolicyWorkflows is built in that
		// case. The returned id, not encId, becomes the policy name that scopes the workflow
		// adapter.
		String id = WebLogic.checkItemExist(encId, auth, adapter);
		return new PolicyWorkflows(auth, id);
	}
	
	@Path("{id}/jobgroups")
	public Object jobGroups(@PathParam("id") String encId) throws WebApiException
	{
		String id = WebLogic.checkItemExist(encId, auth, adapter);
		// The JobGroups query matches a type of either policy job or workflow job, and requires
		// the data protection policy name attribute to equal this policy's id.
		ArrayList<Attr> q = new ArrayList<Attr>();
		q.add(new Attr("type", new String[] {"policy job", "workflow job"}));
		q.add(new Attr("data protection policy name", id));
		return new JobGroups(auth, q);
	}
	
	@Path("{id}")
	public class Policy {
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlPolicy get(
				@Context UriInfo ui,
				@HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
				@PathParam("id") String encId,
				@QueryParam("fl") QueryFieldParser fl) throws WebApiException
		{
			XmlPolicy result = WebLogic.getItem(encId, auth, adapter);

			if(result != null)
			{
				// Without fl the filter is null and trimming is skipped. Otherwise the single item
				// is wrapped in a list because filterData works on a list of items.
				SortedSet<String> filter = (fl == null) ? null : fl.getFields();

				if(filter != null)
				{
					Set<String> validAttribs = AdapterUtils.getValidAttributes(XmlPolicy.class);					
					ArrayList<XmlPolicy> resultList = new ArrayList<XmlPolicy>();
					resultList.add(result);		
					AdapterUtils.filterData(resultList, filter, validAttribs);

					// The first element is read back in case filtering replaced it. An emptied
					// list leaves result as fetched.
					if((resultList != null) && (resultList.isEmpty() == false))
					{
						result = resultList.get(0);
					}
				}

				// Verbose replies gain links to the /workflows and /jobgroups sub-resources.
				// WebUtils.makeTitleLinks builds each link from ui together with a localisation
				// key and default text.
				if(WebUtils.isVerbose(verbose))
				{
					Collection<XmlLink> links = result.getLinks();
					List<LocalizerMessage> localizerMessages = new ArrayList<LocalizerMessage>();
					localizerMessages.add(new LocalizerMessage("/workflows", "i18n_webapi_0082", "List of policy workflows"));
					localizerMessages.add(new LocalizerMessage("/jobgroups", "i18n_webapi_0083", "List of job groups"));
					links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));
				}
			}
			return result;
		}

		@DELETE
		@Produces(MediaType.APPLICATION_JSON)
		public Response delete(@PathParam("id") String encId) throws WebApiException
		{
			return WebLogic.delete(encId, auth, adapter);
		}

		@PUT
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response put(@Context UriInfo ui, @PathParam("id") String encId, XmlPolicy item) throws WebApiException
		{
			// The same reset as in post runs before the replacement is handed to WebLogic.put.
			XmlPolicyActionWorkItemFilter.getfilterField().clear();
			return WebLogic.put(encId, item, auth, adapter);
		}

	}
}
