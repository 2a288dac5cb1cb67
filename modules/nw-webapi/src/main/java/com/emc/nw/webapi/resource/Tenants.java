/*
 * Serves tenants over JAX-RS. The collection supports listing with q/fl filtering and the verbose
 * header, and creation with POST; the {id} sub-resource gets, updates and deletes one tenant.
 * Every call goes to WebLogic together with the caller's WebAuth and a TenantDataAdapter built on
 * the session's NsrdbWrapper, so this class only routes requests.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.TenantDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlTenant;
import com.emc.nw.webapi.xml.XmlTenantList;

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

public class Tenants {
	/**
	 * One Tenant sub-resource is created along with this object and returned for every {id}; it
	 * holds no state of its own, and each method takes the id from its path parameter.
	 */
	private Tenant resTenant = new Tenant();
	private WebAuth auth;
	private TenantDataAdapter adapter;
	
    public Tenants(WebAuth auth) throws InternalServerErrorException {
    	this.auth = auth;
    	// The adapter is bound to the session's nsrdb at construction, so a failed session lookup
    	// fails the whole resource.
    	this.adapter = new TenantDataAdapter(WebApiSessions.getNsrdb(auth));
    }
    
    @GET @Produces({ MediaType.APPLICATION_JSON })
    public XmlTenantList get(
    		@Context UriInfo ui,
    		@HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
    		@QueryParam("q") QueryFilterParser q,
            @QueryParam("fl") QueryFieldParser fl) throws WebApiException {

    	// WebLogic fills the supplied empty list from the adapter, applying the q filter, the fl
    	// field selection and the verbose flag.
    	XmlTenantList result =
    		WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, new XmlTenantList());
    	return result;
    }

    @POST @Consumes({ MediaType.APPLICATION_JSON })  @Produces({ MediaType.APPLICATION_JSON })
    public Response post(@Context UriInfo ui, XmlTenant item) throws WebApiException {
    	return WebLogic.post(ui, item, auth, adapter);
    }
    
    @Path("{id}")
    public Tenant tenant() {
    	// Always returns the same inner instance, which reads auth and adapter from this outer
    	// object.
    	return resTenant;
    }
    
    public class Tenant {
	    @GET @Produces({ MediaType.APPLICATION_JSON })
	    public XmlTenant get(
	    		@Context UriInfo ui,
	    		@HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
	    		@PathParam("id") String encId) throws WebApiException {
	    	// Looks up the tenant by its encoded id through the adapter and returns it unchanged.
	    	return WebLogic.getItem(encId, auth, adapter);
	    }
	    @DELETE @Produces({ MediaType.APPLICATION_JSON })
	    public Response delete(@PathParam("id") String encId) throws WebApiException {
	    	// Deletion is fully delegated, and the response is whatever WebLogic.delete builds.
	    	return WebLogic.delete(encId, auth, adapter);
	    }
	    @PUT @Consumes({ MediaType.APPLICATION_JSON }) @Produces({ MediaType.APPLICATION_JSON })
	    public Response put(@PathParam("id") String encId, XmlTenant item) throws WebApiException {
	    	// Updates are fully delegated, and the body and encoded id go to WebLogic.put
	    	// unchanged.
	    	return WebLogic.put(encId, item, auth, adapter);
	    }
    }
}
