/*
 * Serves pool records as a JSON REST resource, with list and create at the collection and read,
 * replace and delete under {id}. Every handler passes its work to a static WebLogic helper with
 * the caller's WebAuth and the PoolDataAdapter built once in the constructor from that auth's
 * nsrdb session. The class keeps no other state, so the order of requests does not matter to it.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.PoolDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlPool;
import com.emc.nw.webapi.xml.XmlPoolList;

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

public class Pools {
	// Variables
	private WebAuth auth;
	/**
	 * The adapter is shared by the collection handlers and the inner Pool handlers, and uses
	 * XmlPool for both the items it reads and the items it writes.
	 */
	private DataAdapter<XmlPool, XmlPool> adapter;
	
	// Constructor
	public Pools(WebAuth auth) throws InternalServerErrorException
	{
		this.auth = auth;
		this.adapter = new PoolDataAdapter(WebApiSessions.getNsrdb(auth));
	}
	
	// Methods
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public XmlPoolList get(
			@Context UriInfo ui,
			@HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
			@QueryParam("q") QueryFilterParser q,
			@QueryParam("fl") QueryFieldParser fl) throws WebApiException
	{
		// q and fl pass straight through, so any field selection is left to WebLogic.
		return WebLogic.getItemList(ui, verbose, q, fl,
				auth, adapter, new XmlPoolList());
	}
	
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response post(@Context UriInfo ui, XmlPool item) throws WebApiException
	{
		return WebLogic.post(ui, item, auth, adapter);
	}
	
	/**
	 * This is a locator for one pool. The returned Pool reads the id from the path in each of its
	 * handlers.
	 */
	@Path("{id}")
	public Pool pool()
	{
		return new Pool();
	}
	
	public class Pool {
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlPool get(@PathParam("id") String encId) throws WebApiException
		{
			// encId is the raw path segment. It is handed to WebLogic.getItem exactly as received.
			return WebLogic.getItem(encId, auth, adapter);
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
		public Response put(@Context UriInfo ui, @PathParam("id") String encId, XmlPool item) throws WebApiException
		{
			// Only the encoded id, the body, auth and the adapter are passed to WebLogic.put.
			return WebLogic.put(encId, item, auth, adapter);
		}
	}
}
