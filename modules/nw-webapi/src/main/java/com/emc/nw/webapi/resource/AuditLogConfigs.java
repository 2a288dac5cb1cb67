/*
 * Exposes audit-log configurations as a collection with per-id GET and PUT, available only under
 * URL version 3 of the API. The outer class holds the caller's WebAuth and an adapter bound to its
 * database session. The {id} sub-resource is an inner class, so every per-id call reuses those
 * same two fields. Each handler checks the version itself, and any other version gets a
 * method-not-allowed error.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.AuditLogConfigsDataAdapter;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlAuditLogConfig;
import com.emc.nw.webapi.xml.XmlAuditLogConfigList;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

public class AuditLogConfigs {
	private WebAuth auth;
	private DataAdapter<XmlAuditLogConfig, XmlAuditLogConfig> adapter;

	public AuditLogConfigs(WebAuth auth) throws InternalServerErrorException {
		this.auth = auth;
		adapter = new AuditLogConfigsDataAdapter(WebApiSessions.getNsrdb(auth));
	}

	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public XmlAuditLogConfigList get(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose, @QueryParam("q") QueryFilterParser q,
			@QueryParam("fl") QueryFieldParser fl, @QueryParam("type") String type) throws WebApiException {
	    // The check runs before the type query is validated, so other versions are refused
	    // whatever parameters they send.
	    if(auth.getUrlVersion() != V3.API_VERSION) {
	    	throw MethodNotAllowedException.create("i18n_webapi_0181", "Method not supported by this version of the API.");
	    }
		// The type parameter is validated against the URL version before WebLogic builds the list
		// from the filter, fields and verbose header.
		return WebLogic.getItemList(ui, verbose, q, fl, WebUtils.validateTypeQuery(type, auth.getUrlVersion()), auth, adapter,
				new XmlAuditLogConfigList());
	}

	/**
	 * The locator itself has no version check; the handlers of the returned object check it
	 * instead.
	 */
	@Path("{id}")
	public AuditLogConfiguration pathAuditLogConfig() {
		return new AuditLogConfiguration();
	}

	/**
	 * Non-static so it shares auth and adapter with the collection that created it.
	 */
	public class AuditLogConfiguration {
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlAuditLogConfig get(@PathParam("id") String encId) throws WebApiException {
			if(auth.getUrlVersion() != V3.API_VERSION) {
		    	throw MethodNotAllowedException.create("i18n_webapi_0181", "Method not supported by this version of the API.");
		    }
			// The encoded id from the path is passed as is to WebLogic.getItem together with the
			// shared adapter.
			return WebLogic.getItem(encId, auth, adapter);
		}

		@PUT
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response put(@Context UriInfo ui, @PathParam("id") String encId, XmlAuditLogConfig input) throws WebApiException {
			if(auth.getUrlVersion() != V3.API_VERSION) {
		    	throw MethodNotAllowedException.create("i18n_webapi_0181", "Method not supported by this version of the API.");
		    }
			// Update and response building are left to WebLogic.put, which gets the encoded id,
			// the body and the shared adapter.
			return WebLogic.put(encId, input, auth, adapter);
		}
	}
}
