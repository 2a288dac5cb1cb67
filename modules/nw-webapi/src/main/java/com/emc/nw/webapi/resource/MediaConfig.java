/*
 * Reads and replaces the server's single media configuration record. An adapter over the caller's
 * nsrdb session is built once in the constructor; GET fetches the record with a null key and
 * conforms it to the URL's API version, and PUT validates the body for that version before writing
 * it back under the same null key.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.MediaConfigDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryParamAttrib;
import com.emc.nw.webapi.xml.XmlMediaConfig;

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

public class MediaConfig {

    private DataAdapter<XmlMediaConfig, XmlMediaConfig> adapter;
    private WebAuth auth;

    public MediaConfig(WebAuth auth) throws InternalServerErrorException {
        this.auth = auth;
        adapter   = new MediaConfigDataAdapter(WebApiSessions.getNsrdb(auth));
    }

    @GET
    @Produces( MediaType.APPLICATION_JSON )
    public XmlMediaConfig get(@Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose, @BeanParam QueryParamAttrib type) throws WebApiException {
        XmlMediaConfig result = adapter.getItem(null);
        // Adjusts the fetched object in place; only such changes reach the client, since the same
        // object is returned.
        WebUtils.forceApiVersionConfomance(result, auth.getUrlVersion());
        return result; 
    }

    @PUT
    @Consumes(MediaType.APPLICATION_JSON)    
    @Produces(MediaType.APPLICATION_JSON)
    public Response put(@Context UriInfo ui, XmlMediaConfig config) throws WebApiException {
        WebUtils.validatePut(config,auth.getUrlVersion());
        // Reached only if validatePut did not throw; the response is then 204 with no body.
        adapter.updateItem(null, config);
        return Response.noContent().build();
    }

}
