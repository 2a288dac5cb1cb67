/*
 * Serves operation status records as a read-only JSON resource. The collection GET lists them,
 * with an optional q filter and fl field selection, and the {id} sub-resource returns one record.
 * Both handlers delegate to WebLogic with the caller's WebAuth and an OperationStatusDataAdapter
 * created once per instance. No create, replace or delete handler is declared, so those methods
 * find no match here.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.OperationStatusDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlOperationStatus;
import com.emc.nw.webapi.xml.XmlOperationStatusList;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.UriInfo;

public class OperationStatus {
	// Variables
	private WebAuth auth;
	private DataAdapter<XmlOperationStatus, XmlOperationStatus> adapter;
	
	// Constructor
	public OperationStatus(WebAuth auth) throws InternalServerErrorException
	{
		this.auth = auth;
		this.adapter = new OperationStatusDataAdapter(WebApiSessions.getNsrdb(auth));
	}
	
	// Methods
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public XmlOperationStatusList get(
			@Context UriInfo ui,
			@HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
			@QueryParam("q") QueryFilterParser q,
			@QueryParam("fl") QueryFieldParser fl) throws WebApiException
	{
		// A new XmlOperationStatusList is passed as the container WebLogic returns the matching
		// records in.
		return WebLogic.getItemList(ui, verbose, q, fl,
				auth, adapter, new XmlOperationStatusList());
	}
	
	@Path("{id}")
	public OperationStat operationStatus()
	{
		return new OperationStat();
	}
	
	/**
	 * It is an inner class, so get uses the outer auth and adapter directly.
	 */
	public class OperationStat {
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlOperationStatus get(@PathParam("id") String encId) throws WebApiException
		{
			return WebLogic.getItem(encId, auth, adapter);
		}
	}
}
