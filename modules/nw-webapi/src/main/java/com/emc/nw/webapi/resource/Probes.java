/*
 * Serves the probe collection over JSON: GET lists probes, POST creates one, and the "{id}" path
 * hands single-probe GET, DELETE and PUT to the inner Probe sub resource. Every handler only
 * forwards its request data to a WebLogic call, along with the same auth and the single
 * ProbeDataAdapter built in the constructor. Probe is a non-static inner class, so it reads the
 * outer instance's auth and adapter instead of holding its own.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.ProbeDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlProbe;
import com.emc.nw.webapi.xml.XmlProbeList;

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

/**
 * Probe List
 */
public class Probes {

	 private WebAuth auth;
	 
	 private DataAdapter<XmlProbe, XmlProbe> adapter;
	 
	 public Probes(WebAuth auth) throws InternalServerErrorException {
		 this.auth = auth;
		 // The adapter is built once, over the database handle from WebApiSessions.getNsrdb(auth);
		 // if that throws, no Probes instance exists and no handler runs.
		 adapter = new ProbeDataAdapter(WebApiSessions.getNsrdb(auth));
	 }
	 
	 @GET
	 @Produces("application/json")
	 public XmlProbeList get(@Context UriInfo ui
			 , @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose
			 , @QueryParam("q") QueryFilterParser q
			 , @QueryParam("fl") QueryFieldParser fl
			 ) throws WebApiException {
		// A new, empty XmlProbeList is passed on each call as the container the list result is
		// built into; q and fl carry the parsed filter and field-list query parameters.
		return WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, new XmlProbeList());
	 }
	 
	 @POST
	 @Consumes("application/json")
	 @Produces("application/json")
	 public Response post(@Context UriInfo ui, XmlProbe item) throws WebApiException{
		// item is the JSON request body turned into an XmlProbe.
		return WebLogic.post(ui, item, auth, adapter);
	 }
	 
	 /**
		 * Return a sub resource to handle probes/{id} requests
		 */
		@Path("{id}")
		public Probe probe() {
			// A new Probe is created per matched request, but it shares the outer instance's auth
			// and adapter.
			return new Probe();
		}
	    
		/**
		 * Sub resource for a single probe
		 */
		public class Probe {
			@GET
			@Produces("application/json")
			public XmlProbe get(@PathParam("id") String encId
					) throws WebApiException {
				// encId is passed on exactly as taken from the path, with no decoding here.
				return WebLogic.getItemNoLink(encId, auth, adapter);
			 }
			
			@DELETE
			@Produces("application/json")
			public Response delete(@PathParam("id") String encId
					) throws WebApiException {
				return WebLogic.delete(encId, auth, adapter);
			 }
			 
			@PUT
			@Consumes("application/json")
			@Produces("application/json")
			public Response post(@PathParam("id") String encId, XmlProbe item
					) throws WebApiException {
				// Although named post, this method handles PUT and updates the probe identified by
				// encId with the body item.
				return WebLogic.put(encId, item, auth, adapter);
			}
			 
		}

}
