/*
 * Exposes rules as a REST collection, and every operation is delegated to WebLogic with one
 * adapter bound to the caller's nsrdb session. The collection path serves listing (with q filters
 * and fl field selection) and creation. The {id} segment is routed to the inner Rule object, which
 * reads, deletes or replaces a single rule. Rule is a non-static inner class, so it shares the
 * enclosing instance's auth and adapter and needs no state of its own.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.RuleDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlRule;
import com.emc.nw.webapi.xml.XmlRuleList;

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
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

public class Rules {
	private DataAdapter<XmlRule, XmlRule> adapter;

	private WebAuth auth;

	/**
	 * The session lookup happens at construction, so a failure to obtain nsrdb for this caller
	 * surfaces before any handler runs.
	 */
	public Rules(WebAuth auth) throws InternalServerErrorException {
		this.auth = auth;
		adapter = new RuleDataAdapter(WebApiSessions.getNsrdb(auth));
	}

	@GET
	@Produces("application/json")
	public XmlRuleList get(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
		@QueryParam("q") QueryFilterParser q,  @QueryParam("fl") QueryFieldParser fl) throws WebApiException {
		// Filtering, field selection and link building are all left to WebLogic, which fills the
		// empty list passed in.
		return WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, new XmlRuleList());
	}

	@POST
	@Consumes("application/json")
	@Produces("application/json")
	public Response post(@Context UriInfo ui, XmlRule item) throws WebApiException {
		return WebLogic.post(ui, item, auth, adapter);
	}

	@Path("{id}")
	public Rule rule() {
		return new Rule();
	}

	/**
	 * Each Rule belongs to one Rules instance and uses its auth and adapter. The id reaches the
	 * handlers as the raw path segment and is passed on as given.
	 */
	public class Rule {
		@GET
		@Produces("application/json")
		public XmlRule get(@PathParam("id") String encId) throws WebApiException {
			return WebLogic.getItemNoLink(encId, auth, adapter);
		}

		@DELETE
		@Produces("application/json")
		public Response delete(@PathParam("id") String encId) throws WebApiException {
			return WebLogic.delete(encId, auth, adapter);
		}

		@PUT
		@Consumes("application/json")
		@Produces("application/json")
		public Response put(@PathParam("id") String encId, XmlRule item) throws WebApiException {
			// The whole rule in the body is handed to WebLogic together with the path id.
			return WebLogic.put(encId, item, auth, adapter);
		}
	}
}
