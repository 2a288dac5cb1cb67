/*
 * Serves notification records as a JSON REST resource. The collection URL lists and creates
 * records, and the {id} sub-resource reads, replaces and deletes one. Every handler forwards to a
 * static WebLogicDataZone helper along with the caller's WebAuth and the single
 * NotificationDataAdapter built in the constructor. All handlers of one instance therefore share
 * that adapter and the nsrdb session it was given.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.NotificationDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogicDataZone;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlNotification;
import com.emc.nw.webapi.xml.XmlNotificationList;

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

public class Notifications {
	// Variables
	private WebAuth auth;
	private DataAdapter<XmlNotification, XmlNotification> adapter;
	
	// Constructor
	public Notifications(WebAuth auth) throws InternalServerErrorException
	{
		this.auth = auth;
		// The adapter is bound to the nsrdb session WebApiSessions returns for this auth. Because
		// the constructor declares InternalServerErrorException, a failed lookup stops the
		// resource from being created at all.
		this.adapter = new NotificationDataAdapter(WebApiSessions.getNsrdb(auth));
	}
	
	// Methods
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public XmlNotificationList get(
			@Context UriInfo ui,
			@HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
			@QueryParam("q") QueryFilterParser q,
			@QueryParam("fl") QueryFieldParser fl) throws WebApiException
	{
		// The q filter and fl field list pass through unchanged. A fresh XmlNotificationList goes
		// in as the container for the listed items.
		return WebLogicDataZone.getItemList(ui, verbose, q, fl,
				auth, adapter, new XmlNotificationList());
	}
	
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response post(@Context UriInfo ui, XmlNotification item) throws WebApiException
	{
		return WebLogicDataZone.post(ui, item, auth, adapter);
	}
	
	@Path("{id}")
	public Notification notification()
	{
		return new Notification();
	}
	
	/**
	 * It is an inner, non-static class, so each handler reaches the enclosing instance's auth and
	 * adapter without taking them as arguments.
	 */
	public class Notification {
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlNotification get(@PathParam("id") String encId) throws WebApiException
		{
			// The id is handed over still encoded, exactly as taken from the path. The single item
			// is fetched with getItemNoLink.
			return WebLogicDataZone.getItemNoLink(encId, auth, adapter);
		}
		
		@DELETE
		@Produces(MediaType.APPLICATION_JSON)
		public Response delete(@PathParam("id") String encId) throws WebApiException
		{
			return WebLogicDataZone.delete(encId, auth, adapter);
		}
		
		@PUT
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response put(@PathParam("id") String encId, XmlNotification item) throws WebApiException
		{
			return WebLogicDataZone.put(encId, item, auth, adapter);
		}
	}
}
