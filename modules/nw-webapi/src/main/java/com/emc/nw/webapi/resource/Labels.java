/*
 * Exposes labels from the nsrdb session. The collection supports list (GET) and create (POST), and
 * the per-id Label sub-resource supports read, delete and update. Every handler passes to WebLogic
 * with the same LabelDataAdapter and the caller's auth. The id is passed on as the raw path string
 * encId and is not parsed here.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.LabelDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlLabel;
import com.emc.nw.webapi.xml.XmlLabelList;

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

public class Labels {
	private WebAuth auth;
	private DataAdapter<XmlLabel, XmlLabel> adapter;
	
	public Labels(WebAuth auth) throws InternalServerErrorException {
		this.auth = auth;
		this.adapter = new LabelDataAdapter(WebApiSessions.getNsrdb(auth));
	}
	
    @GET
    @Produces({"application/json"})
    public XmlLabelList get(
            @Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
            @QueryParam("q") QueryFilterParser q,
            @QueryParam("fl") QueryFieldParser fl) throws WebApiException {
    	// Unlike the job lists, no extra filter attributes are passed, so only the client's q
    	// applies.
    	return WebLogic.getItemList(ui, verbose, q, fl, this.auth, this.adapter, new XmlLabelList());
    }
    
    @POST
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public Response post(@Context UriInfo ui, XmlLabel item) throws WebApiException {
        return WebLogic.post(ui, item, this.auth, this.adapter);
    }
    
    @Path("{id}")
    public Label label() {
        return new Label();
    }
    
    /**
     * A non-static inner class, so every request on a label uses the same auth and adapter as the
     * collection that created it.
     */
    public class Label {
    	
    	@GET
        @Produces({"application/json"})
        public XmlLabel get(
                @PathParam("id") String encId) throws WebApiException {
    		return WebLogic.getItem(encId, auth, adapter);
    	}
    	
    	@DELETE
        @Produces({"application/json"})
        public Response delete(@PathParam("id") String encId) throws WebApiException {
            return WebLogic.delete(encId, auth, adapter);
        }
    	
    	@PUT
        @Consumes({"application/json"})
        @Produces({"application/json"})
    	public Response put(
    			@Context UriInfo ui,
    			@PathParam("id") String encId,
    			XmlLabel item) throws WebApiException {
    		return WebLogic.put(encId, item, auth, adapter);
    	}
    }

}
