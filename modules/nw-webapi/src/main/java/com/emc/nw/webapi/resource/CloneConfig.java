/*
 * Exposes the clone configuration as a single resource with no id. GET reads it and PUT replaces
 * it through a CloneConfigDataAdapter opened on the session's nsrdb, passing null where an item id
 * would go.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.CloneConfigDataAdapter;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryParamAttrib;
import com.emc.nw.webapi.xml.XmlCloneConfig;
import com.emc.nw.webapi.xml.XmlEnumAttributeOpt;

import jakarta.ws.rs.BeanParam;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

public class CloneConfig {

	private DataAdapter<XmlCloneConfig, XmlCloneConfig>  adapter;
	private WebAuth  auth;
	
	public CloneConfig(
	        WebAuth auth) throws InternalServerErrorException {
	    this.auth    = auth;
	    this.adapter = new CloneConfigDataAdapter(WebApiSessions.getNsrdb(auth));
	}	
	
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlCloneConfig get(
                    @Context UriInfo     ui,
                    @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
		            @BeanParam QueryParamAttrib type)
                    		throws WebApiException {
        // The result is trimmed to the attributes allowed by the URL version, then to the
        // requested attribute type, which defaults to BASIC when the query gives none.
        XmlCloneConfig result = adapter.getItem(null);
		WebUtils.forceApiVersionConfomance(result, auth.getUrlVersion());
        WebUtils.forceAttributeTypeConformance(result,
                type.getType()==null ? XmlEnumAttributeOpt.BASIC : type.getType());
        return result;
    }  


    @PUT
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response put(
                    @Context UriInfo     ui,
                    XmlCloneConfig config)
                    throws WebApiException {
    	
		// The body is checked against the URL version before the update; success answers 204 No
		// Content with an empty body.
		WebUtils.validatePut(config, auth.getUrlVersion());
    	adapter.updateItem(null, config);
        return Response.noContent().build();
    }
}
